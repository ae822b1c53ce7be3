/*
 * Action labelled 'No update...' that tells the user, over the given parent, that no newer version
 * exists. The message is queued with invokeLater, so actionPerformed returns before it is shown.
 */
package com.daltevex.util.update;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public class LatestVersionAction extends AbstractAction {

    final Component parent;

    public LatestVersionAction(Component parent) {
        super("No update...");

        this.parent = parent;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new LatestVersionDialogRunnable(this));
    }
}
