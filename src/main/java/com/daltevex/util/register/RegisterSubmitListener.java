/*
 * Submit button handler for the registration dialog: it passes the panel and dialog it was built
 * with to the owning runnable's RegisterAction, which checks the license and then either stores it
 * and closes the dialog or reports the error.
 */
package com.daltevex.util.register;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class RegisterSubmitListener implements ActionListener {

    final RegisterDialogRunnable owner;

    final RegistrationPanel registerPanel;
    final JDialog dialog;

    RegisterSubmitListener(RegisterDialogRunnable owner, RegistrationPanel registerPanel, JDialog dialog) {
        this.owner = owner;
        this.registerPanel = registerPanel;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        owner.action.submitRegistration(registerPanel, dialog);
    }
}
