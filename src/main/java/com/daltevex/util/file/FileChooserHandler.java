package com.daltevex.util.file;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Owns the file chooser of one page or dialog and the filters it offers.
 */
public interface FileChooserHandler {
    JFileChooser getFileChooser();

    void addFilter(FileFilter fileFilter);

    void setFilter(FileFilter fileFilter);

    void setSelectedFile(File file);
}
