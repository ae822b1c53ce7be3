/*
 * Runs when the user presses the dialog's cancel button and closes the dialog by disposing it,
 * without submitting any license data.
 */
package com.daltevex.util.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelListener implements ActionListener {

    final RegisterAction action;

    final private JDialog dialog;

    CancelListener(final RegisterAction action, final JDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Disposing frees the dialog's native resources, so the dialog cannot be shown again once
     * cancelled.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
