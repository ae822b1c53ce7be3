package com.daltevex.util.register;

import com.daltevex.license.License;
import com.daltevex.license.LicenseStatus;
import com.daltevex.license.UserKeyLicense;
import com.daltevex.settings.properties.PropertiesListener;
import com.daltevex.settings.properties.PropertyStore;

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

    private final com.daltevex.application.ApplicationInfo applicationInfo;
    JFrame frame;
    private com.daltevex.settings.ActionContext registrationSource;
    com.daltevex.settings.properties.PropertyStore properties;
    /**
     * Created once per action, so the same instance can be removed from the old store when the
     * registration source changes.
     */
    private final PropertiesListener propertiesListener = new RegisterPropertyListener(this);

    public RegisterAction(com.daltevex.application.ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    /**
     * The source must be non-null. The listener is moved from the previous store to the new one,
     * so only the current store relabels this action.
     */
    public void setRegistrationSource(com.daltevex.settings.ActionContext properties) {
        this.registrationSource = properties;

        if (this.properties != null) {
            this.properties.removeListener(propertiesListener);
        }
        this.properties = properties.getProperties();
        if (this.properties != null) {
            this.properties.addListener(propertiesListener);
        }

        // Relabels at once. A null store yields the default "Register...".
        updateLabel(this.properties);
    }

    private void applyLicense(License license) {
        applicationInfo.setLicense(license);
    }

    /**
     * Shows the dialog on the event dispatch thread. Off that thread it blocks the caller until
     * the dialog runnable returns. An interrupt or an exception from the runnable is only printed.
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
     * Only a VALID license is stored and saved, and only then does the dialog close. Any other
     * status leaves the dialog open and shows a message from the current store.
     */
    void submitRegistration(RegistrationPanel registrationPanel, JDialog dialog) {
        final License license = createLicense(registrationPanel.getUsername(), registrationPanel.getLicenseKey());
        final LicenseStatus result = license.getStatus();

        if (result == LicenseStatus.VALID) {
            // createLicense has already applied the valid license to applicationInfo; this only
            // persists the entered values.
            PropertyStore store = this.registrationSource.getProperties();
            store.setProperty("username", registrationPanel.getUsername());
            store.setProperty("licensekey", registrationPanel.getLicenseKey());
            this.registrationSource.saveProperties();
            dialog.dispose();
        } else {
            switch (result) {
                case REGISTRATION_REQUIRED: {
                    // Opens another registration dialog on top of this panel.
                    showRegisterDialog(registrationPanel);
                    break;
                }
                case INVALID_KEY: {
                    // Messages come from the store attached by setRegistrationSource, falling back
                    // to the English text.
                    final Object msg = properties.getProperty("action.register.invalid.key", "The key is invalid");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case INVALID_LENGTH: {
                    final Object msg = properties.getProperty("action.register.invalid.length", "The length of the key is invalid");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case EMPTY_USERNAME: {
                    final Object msg = properties.getProperty("action.register.empty.username", "The username is empty");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                case EMPTY_KEY: {
                    final Object msg = properties.getProperty("action.register.empty.key", "The key is empty");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
                default: {
                    final Object msg = properties.getProperty("action.register.unknown.error", "Unknown error");
                    JOptionPane.showMessageDialog(registrationPanel, msg);
                    break;
                }
            }
        }
    }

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
     * Every caller, including checkLicense and licenseFromProperties, installs a VALID license as
     * a side effect. A non-valid result leaves the current license untouched.
     */
    public License createLicense(String username, String key) {
        License result = new UserKeyLicense(applicationInfo, username, key);
        if (result.getStatus() == LicenseStatus.VALID) {
            applyLicense(result);
        }
        return result;
    }

    void updateLabel(final PropertyStore properties) {
        String label = "Register";

        if (properties != null) {
            label = (String) properties.getProperty("action.register.label", label);
        }
        // The ellipsis is always appended; with the default the name becomes "Register...".
        putValue(Action.NAME, label + "...");
    }

    /**
     * Whatever the store holds under "username" and "licensekey" is checked and, if valid,
     * applied. A non-String value throws ClassCastException.
     */
    public License licenseFromProperties(PropertyStore properties) {
        return createLicense((String) properties.getProperty("username"), (String) properties.getProperty("licensekey"));
    }

    /**
     * This is not a dry check: a valid key is applied just as in createLicense.
     */
    public License checkLicense(String username, String key) {
        return createLicense(username, key);
    }

}
