/*
 * Next button handler for OpenFilePanel: it copies the chooser's current file and filter into the
 * selection, creating the chooser if it doesn't exist yet, then fires the exited event with the
 * panel as the step.
 */
package com.daltevex.util.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenNextListener implements ActionListener {

    final OpenFilePanel openPanel;

    OpenNextListener(OpenFilePanel openPanel) {
        this.openPanel = openPanel;
    }

    public void actionPerformed(ActionEvent event) {
        openPanel.selection.setSelection(openPanel.getChooser().getFileChooser().getFileFilter(), openPanel.getChooser().getFileChooser().getSelectedFile());
        openPanel.fireExited(new ContentEvent(this, openPanel.asWizardStep()));
    }
}
