package com.daltevex.util.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A chosen file together with the filter it was chosen under. Listeners hear every new selection.
 */
public interface FileSelection {
    File getFile();

    FileFilter getFileFilter();

    void setSelection(FileFilter fileFilter, File file);

    void addListener(FileSelectionListener listener);
}
