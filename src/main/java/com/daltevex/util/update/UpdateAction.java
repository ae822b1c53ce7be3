/*
 * Asks install4j whether a newer version exists for the application id and hands the same event on
 * to one of two configurable actions. The update action runs when an update entry exists, and the
 * no-update action runs otherwise. A scheduled-only instance checks only when the install4j update
 * schedule reports a check as due. The label comes from 'action.update.label' in the properties
 * given to the constructor and defaults to 'Check for Update...'.
 */
package com.daltevex.util.update;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.api.update.UpdateScheduleRegistry;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Check for update - if action is performed, it is
 * rescheduled to remind the user again according to the update schedule.
 */
public class UpdateAction extends AbstractAction {

    private final String applicationId;
    private com.daltevex.application.ApplicationModel application;
    /**
     * Fixed to GUI mode for every check; nothing here changes it.
     */
    private ApplicationDisplayMode displayMode = ApplicationDisplayMode.GUI;
    private final boolean scheduledOnly;
    /**
     * Either follow-up action may stay null; the matching outcome then does nothing.
     */
    private Action noUpdateAction;
    private Action updateAction;

    /**
     * @param applicationId applicationId
     * @param application   application
     * @param scheduledOnly true if only updates should be done according to the update schedule
     * @param properties    properties, pass null to use default label
     */
    public UpdateAction(String applicationId, com.daltevex.application.ApplicationModel application, boolean scheduledOnly, PropertiesModel properties) {

        // The label is set at once, before any property change event arrives.
        updateLabel(properties);

        if (properties != null) {
            // The listener keeps both this action and the properties, and nothing here removes it
            // again.
            properties.addPropertiesListener(new UpdatePropertyListener(this, properties));
        }

        this.applicationId = applicationId;
        this.application = application;
        this.scheduledOnly = scheduledOnly;
    }

    public void setNoUpdateAction(Action noUpdateAction) {
        this.noUpdateAction = noUpdateAction;
    }

    public void setUpdateAction(Action updateAction) {
        this.updateAction = updateAction;
    }

    /**
     * checkAndReset runs on every call, so a manual check also resets the schedule. With
     * scheduledOnly false the check always happens; with true it happens only when the schedule
     * reports a check as due. A missing install4j class or native library, a cancelled check, an
     * IOException or a NullPointerException ends the run silently, and neither follow-up action
     * runs.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            boolean reasonToCheck = UpdateScheduleRegistry.checkAndReset();
            if (!scheduledOnly || reasonToCheck) {
                UpdateDescriptor updateDescriptor = UpdateChecker.getUpdateDescriptor(applicationId, displayMode);
                if (updateDescriptor != null) {
                    if (updateDescriptor.getPossibleUpdateEntry() != null) {
                        if (updateAction != null) {
                            updateAction.actionPerformed(e);
                        }
                    } else {
                        if (noUpdateAction != null) {
                            noUpdateAction.actionPerformed(e);
                        }
                    }
                } else {
                    // With a null descriptor neither follow-up action runs.
                    System.out.println("UpdateDescriptor is null!");
                }
            }
        } catch (UnsatisfiedLinkError ex) {
            // ignore
        } catch (NoClassDefFoundError ex) {
            // ignore
        } catch (UserCanceledException ex) {
            // ignore
        } catch (IOException ex) {
            // ignore
        } catch (NullPointerException ex) {
            // ignore
        }
    }

    /**
     * Unlike RegisterAction.updateLabel, this tests hasProperty and reads the value without a
     * default. Example: with the key set to 'Updates' the name becomes 'Updates...'.
     */
    void updateLabel(final PropertiesModel properties) {
        String label = "Check for Update";

        if (properties != null && properties.hasProperty("action.update.label")) {
            label = (String) properties.getProperty("action.update.label");
        }
        putValue(Action.NAME, label + "...");
    }
}
