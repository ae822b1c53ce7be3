/*
 * Action labelled 'Update...' that starts the install4j application with the given name through
 * ApplicationLauncher, passing a LaunchUpdateCallback. An IOException from the launch is only
 * printed.
 */
package com.daltevex.util.update;

import com.install4j.api.launcher.ApplicationLauncher;
import com.install4j.api.update.UpdateScheduleRegistry;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

public class LaunchUpdateAction extends AbstractAction {

    private final String applicationName;

    public LaunchUpdateAction(String applicationName) {
        super("Update...");

        this.applicationName = applicationName;
    }

    public void actionPerformed(ActionEvent e) {
        // The returned flag is ignored; the call only resets the update schedule's due state
        // before the updater starts.
        UpdateScheduleRegistry.checkAndReset();
        try {
            ApplicationLauncher.launchApplication(applicationName, null, true, new LaunchUpdateCallback());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
