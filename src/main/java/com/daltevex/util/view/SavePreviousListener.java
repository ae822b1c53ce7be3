/*
 * Previous button handler for SaveFilePanel: it fires the entered event, calling contentAdded on
 * each listener, with the panel as the step.
 */
package com.daltevex.util.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SavePreviousListener implements ActionListener {

    final SaveFilePanel savePanel;

    SavePreviousListener(SaveFilePanel savePanel) {
        this.savePanel = savePanel;
    }

    public void actionPerformed(ActionEvent event) {
        savePanel.fireEntered(new ContentEvent(this, savePanel.asWizardStep()));
    }
}
