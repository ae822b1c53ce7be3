package com.daltevex.util.file;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser that starts at the file and filter of the given selection. Once filters are
 * added, the chooser offers only those (not "All Files"), so the chosen filter is always one of
 * them.
 */
public class DefaultFileChooserHandler implements FileChooserHandler {
    private final JFileChooser fileChooser = new JFileChooser();

    public DefaultFileChooserHandler(FileSelection selection) {
        setSelectedFile(selection.getFile());
        setFilter(selection.getFileFilter());
    }

    public JFileChooser getFileChooser() {
        return fileChooser;
    }

    public void addFilter(FileFilter fileFilter) {
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(fileFilter);
    }

    /**
     * A null filter keeps the current one.
     */
    public void setFilter(FileFilter fileFilter) {
        if (fileFilter != null) {
            fileChooser.setFileFilter(fileFilter);
        }
    }

    /**
     * A null file keeps the current one.
     */
    public void setSelectedFile(File file) {
        if (file != null) {
            fileChooser.setSelectedFile(file);
        }
    }
}
