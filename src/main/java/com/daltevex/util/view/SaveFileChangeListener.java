/*
 * Keeps the save panel's Next button enabled whenever the selection holds any file; unlike the
 * open panel, the file need not exist yet.
 */
package com.daltevex.util.view;

import com.daltevex.util.file.FileSelectionEvent;
import com.daltevex.util.file.FileSelectionListener;

class SaveFileChangeListener implements FileSelectionListener {

    final SaveFilePanel savePanel;

    SaveFileChangeListener(SaveFilePanel savePanel) {
        this.savePanel = savePanel;
    }

    public void selectionChanged(FileSelectionEvent event) {
        savePanel.nextButton.setEnabled(savePanel.selection.getFile() != null);
    }
}
