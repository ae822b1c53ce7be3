package com.daltevex.util.file;

import java.util.EventObject;

/**
 * Tells that the file selection given as source changed.
 */
public class FileSelectionEvent extends EventObject {
    public FileSelectionEvent(FileSelection source) {
        super(source);
    }

    public FileSelection getSelection() {
        return (FileSelection) getSource();
    }
}
