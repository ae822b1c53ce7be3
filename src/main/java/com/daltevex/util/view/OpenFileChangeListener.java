/*
 * Keeps the open panel's Next button enabled only while the selection holds a file that exists on
 * disk, checked again on each selection change.
 */
package com.daltevex.util.view;

import com.daltevex.util.file.FileSelectionEvent;
import com.daltevex.util.file.FileSelectionListener;

class OpenFileChangeListener implements FileSelectionListener {

    final OpenFilePanel openPanel;

    OpenFileChangeListener(OpenFilePanel openPanel) {
        this.openPanel = openPanel;
    }

    public void selectionChanged(FileSelectionEvent event) {
        openPanel.nextButton.setEnabled(openPanel.selection.getFile() != null && openPanel.selection.getFile().exists());
    }
}
