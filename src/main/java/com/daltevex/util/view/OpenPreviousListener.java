/*
 * Previous button handler for OpenFilePanel: it fires the entered event, calling contentAdded on
 * each listener, with the panel as the step.
 */
package com.daltevex.util.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPreviousListener implements ActionListener {

    final OpenFilePanel openPanel;

    OpenPreviousListener(OpenFilePanel openPanel) {
        this.openPanel = openPanel;
    }

    public void actionPerformed(ActionEvent event) {
        openPanel.fireEntered(new ContentEvent(this, openPanel.asWizardStep()));
    }
}
