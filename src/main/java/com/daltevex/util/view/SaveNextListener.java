/*
 * Next button handler for SaveFilePanel: it fires the exited event with the panel as the step,
 * using the selection as the Select button left it.
 */
package com.daltevex.util.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveNextListener implements ActionListener {

    final SaveFilePanel savePanel;

    SaveNextListener(SaveFilePanel savePanel) {
        this.savePanel = savePanel;
    }

    public void actionPerformed(ActionEvent event) {
        savePanel.fireExited(new ContentEvent(this, savePanel.asWizardStep()));
    }
}
