package com.daltevex.util.file;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * File selection kept in memory; starts empty (no file, no filter).
 */
public class DefaultFileSelection implements FileSelection {
    private final List<FileSelectionListener> listeners = new CopyOnWriteArrayList<FileSelectionListener>();

    private File file;

    private FileFilter fileFilter;

    public File getFile() {
        return file;
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    /**
     * Stores both and tells every listener, even when nothing changed.
     */
    public void setSelection(FileFilter fileFilter, File file) {
        this.fileFilter = fileFilter;
        this.file = file;
        final FileSelectionEvent event = new FileSelectionEvent(this);
        for (FileSelectionListener listener : listeners) {
            listener.selectionChanged(event);
        }
    }

    public void addListener(FileSelectionListener listener) {
        listeners.add(listener);
    }
}
