/*
 * Event-thread step of LatestVersionAction that shows a fixed information message over that
 * action's parent component.
 */
package com.daltevex.util.update;

import javax.swing.JOptionPane;

class LatestVersionDialogRunnable implements Runnable {

    final LatestVersionAction action;

    LatestVersionDialogRunnable(LatestVersionAction action) {
        this.action = action;
    }

    public void run() {
        JOptionPane.showMessageDialog(action.parent, "You are already using the latest version!", "Check for Update", JOptionPane.INFORMATION_MESSAGE);
    }
}
