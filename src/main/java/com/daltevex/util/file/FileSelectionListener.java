/*
 * Called by DefaultFileSelection on every setSelection, with an event naming the selection.
 */
package com.daltevex.util.file;

import java.util.EventListener;

public interface FileSelectionListener extends EventListener {
    void selectionChanged(FileSelectionEvent event);
}
