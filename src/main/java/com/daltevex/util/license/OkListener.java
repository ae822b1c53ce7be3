/*
 * Runs when the user presses the dialog's ok button and hands the panel and dialog to the register
 * action's handleSubmit. The action decides what to do with the entered data and whether the
 * dialog closes.
 */
package com.daltevex.util.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class OkListener implements ActionListener {

    final RegisterAction action;

    final private LicensePanel panel;

    final private JDialog dialog;

    OkListener(final RegisterAction action, final LicensePanel panel, final JDialog dialog) {
        this.action = action;
        this.panel = panel;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        action.handleSubmit(panel, dialog);
    }
}
