package com.daltevex.util.register;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Builds and shows the modal registration dialog of an action, over the action's frame. Ok hands
 * the entries to the action, which closes the dialog only for a valid licence; Cancel closes it.
 */
class RegisterDialogRunnable implements Runnable {

    final RegisterAction action;

    RegisterDialogRunnable(RegisterAction action) {
        this.action = action;
    }

    /**
     * The window the dialog belongs to and is centred on; may be null.
     */
    Window getOwner() {
        return action.frame;
    }

    public void run() {
        final Window owner = getOwner();
        final JDialog dialog = new JDialog(owner, RegistrationPanel.text(action.properties, "action.register.title", "Enter License Data"),
                Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        final RegistrationPanel panel = new RegistrationPanel(action.properties);
        panel.setApplyAction(new RegisterSubmitListener(this, panel, dialog));
        panel.setCancelAction(e -> dialog.dispose());

        if (action.properties != null) {
            final RegisterDialogRefresher refresher = new RegisterDialogRefresher(panel, action.properties);
            action.properties.addPropertiesListener(refresher);
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    action.properties.removePropertiesListener(refresher);
                }
            });
        }

        final JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        content.add(panel, BorderLayout.CENTER);
        dialog.setContentPane(content);
        dialog.getRootPane().setDefaultButton(panel.getOkButton());
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
