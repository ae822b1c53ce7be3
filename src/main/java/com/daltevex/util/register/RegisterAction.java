/*
 * Lets the user enter a username and license key, checks them, applies a valid license to the
 * application model and stores it in the registration preferences. The action's label follows
 * 'action.register.label' in the current registration source's properties. A
 * RegisterPropertyListener attached in setRegistrationSource keeps that label current.
 * actionPerformed and showRegisterDialog both run their dialog runnable on the event dispatch
 * thread, waiting for it when called from any other thread. submitRegistration is the dialog's
 * submit step and reads the registration source and its properties, so setRegistrationSource has
 * to be called before a submit.
 */
package com.daltevex.util.register;

import com.daltevex.license.LicenseModel;
import com.daltevex.license.SimpleLicenseModel;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows a dialog to enter license information.
 */
public final class RegisterAction extends AbstractAction {

    /**
     * Receives each valid license through applyLicense; an invalid one never reaches it.
     */
    private final com.daltevex.application.ApplicationModel applicationInfo;
    JFrame frame;
    private com.daltevex.resources.ResourcesModel registrationSource;
    /**
     * Properties of the current registration source; they supply both the label and the error
     * messages in submitRegistration.
     */
    com.daltevex.resources.properties.PropertiesModel properties;
    /**
     * One listener instance for the whole life of the action, so the same object can be removed
     * from the old properties and added to the new ones.
     */
    private final PropertiesListener propertiesListener = new RegisterPropertyListener(this);

    public RegisterAction(com.daltevex.application.ApplicationModel applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    public void setRegistrationSource(com.daltevex.resources.ResourcesModel properties) {
        this.registrationSource = properties;

        // Detach from the previous properties first, so that changes to a replaced source no
        // longer relabel this action.
        if (this.properties != null) {
            this.properties.removePropertiesListener(propertiesListener);
        }
        this.properties = properties.getProperties();
        if (this.properties != null) {
            this.properties.addPropertiesListener(propertiesListener);
        }

        // Sets the label at once instead of waiting for the first change event; with null
        // properties the default 'Register...' is used.
        updateLabel(this.properties);
    }

    private void applyLicense(LicenseModel license) {
        applicationInfo.setLicense(license);
    }

    /**
     * On the event thread the runnable is called directly, because invokeAndWait throws an Error
     * when called from that thread. From any other thread the call blocks until the dialog
     * runnable finishes. An interruption or an exception thrown inside the runnable is only
     * printed.
     */
    public final void actionPerformed(final ActionEvent event) {
        final Runnable runnable = new RegisterDialogRunnable(this);
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * RegisterSubmitListener calls this when the user submits. createLicense has already applied a
     * valid license, so this branch stores both fields under 'username' and 'licensekey', saves
     * the preferences and closes the dialog. Every other state leaves the dialog open and shows a
     * message looked up in the properties, with an English default.
     */
    void submitRegistration(RegistrationPanel registrationPanel, JDialog dialog) {
        final LicenseModel license = createLicense(registrationPanel.getUsername(), registrationPanel.getLicenseKey());
        final LicenseModel.State result = license.getState();

        if (result == LicenseModel.State.Valid) {
            // These are the keys that licenseFromProperties reads back.
            PropertiesModel store = this.registrationSource.getProperties();
            store.setProperty("username", registrationPanel.getUsername());
            store.setProperty("licensekey", registrationPanel.getLicenseKey());
            this.registrationSource.savePreferences();
            dialog.dispose();
        } else {
            switch (result) {
                case Expired: {
                    final Object msg = properties.getProperty("action.register.expired", "The key has expired");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case InvalidKey: {
                    final Object msg = properties.getProperty("action.register.invalid.key", "The key is invalid");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case InvalidLength: {
                    final Object msg = properties.getProperty("action.register.invalid.length", "The length of the key is invalid");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case EmptyUsername: {
                    final Object msg = properties.getProperty("action.register.empty.username", "The username is empty");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case EmptyKey: {
                    final Object msg = properties.getProperty("action.register.empty.key", "The key is empty");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                // Any other non-valid state gets the generic message.
                default: {
                    final Object msg = properties.getProperty("action.register.unknown.error", "Unknown error");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
            }
        }
    }

    /**
     * Follows the same threading rule as actionPerformed, but the runnable is given the parent
     * component to show the dialog over.
     */
    public void showRegisterDialog(final Component parent) {
        final Runnable r = new ParentRegisterDialogRunnable(this, parent);

        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Every license check passes through here. As a result, checkLicense and licenseFromProperties
     * also apply a valid license to the application as a side effect, while an invalid one is only
     * returned.
     */
    public LicenseModel createLicense(String username, String key) {
        LicenseModel result = new SimpleLicenseModel(applicationInfo, username, key);
        if (result.getState() == LicenseModel.State.Valid) {
            applyLicense(result);
        }
        return result;
    }

    /**
     * Package-visible so that RegisterPropertyListener can call it. Example: with
     * 'action.register.label' set to 'Activate' the name becomes 'Activate...'; without the key or
     * properties it is 'Register...'.
     */
    void updateLabel(final PropertiesModel properties) {
        String label = "Register";

        if (properties != null) {
            label = (String) properties.getProperty("action.register.label", label);
        }
        putValue(Action.NAME, label + "...");
    }

    /**
     * Reads back the pair stored by submitRegistration; both casts require the stored values to be
     * Strings.
     */
    public LicenseModel licenseFromProperties(PropertiesModel properties) {
        return createLicense((String) properties.getProperty("username"), (String) properties.getProperty("licensekey"));
    }

    public LicenseModel checkLicense(String username, String key) {
        return createLicense(username, key);
    }

}
