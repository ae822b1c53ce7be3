/*
 * Action labelled 'Update available...' that asks, over the given parent, whether to update the
 * application and, on yes, runs the given LaunchUpdateAction with the same event. The question is
 * queued with invokeLater, so actionPerformed returns before the user answers.
 */
package com.daltevex.util.update;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public class UpdateAvailableAction extends AbstractAction {

    final Component parent;
    final com.daltevex.application.ApplicationModel application;
    final LaunchUpdateAction launchAction;

    public UpdateAvailableAction(Component parent, com.daltevex.application.ApplicationModel application, LaunchUpdateAction launchAction) {
        super("Update available...");

        this.parent = parent;
        this.application = application;
        this.launchAction = launchAction;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new UpdateConfirmRunnable(this, event));
    }
}
