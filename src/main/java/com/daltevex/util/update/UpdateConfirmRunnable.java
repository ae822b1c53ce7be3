/*
 * Event-thread step of UpdateAvailableAction: it shows a yes/no dialog naming the application and
 * forwards the original event to the launch action only on yes. Answering no or closing the dialog
 * does nothing.
 */
package com.daltevex.util.update;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

class UpdateConfirmRunnable implements Runnable {

    final ActionEvent event;
    final UpdateAvailableAction action;

    UpdateConfirmRunnable(UpdateAvailableAction action, ActionEvent event) {
        this.action = action;
        this.event = event;
    }

    public void run() {
        int result = JOptionPane.showConfirmDialog(
                action.parent,
                "A new version of " + action.application.getName() + " is available! Do you want to update now?",
                "New version available",
                JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            action.launchAction.actionPerformed(event);
        }
    }
}
