/*
 * Wizard panel contract for choosing a file: subclasses collect file filters and report the chosen
 * file and filter.
 */
package com.daltevex.util.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public abstract class FilePanel extends AbstractWizardPanel {

    public abstract void addFilter(FileFilter fileFilter);

    public abstract void setFilter(FileFilter fileFilter);

    public abstract File getFile();

    public abstract FileFilter getFilter();
}
