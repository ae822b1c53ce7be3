/*
 * Swing action that opens a modal registration dialog and checks the entered username and key
 * through SimpleLicenseModel. On success it installs the license on the ApplicationModel and
 * stores both values in preferences. setResourcesModel must run before actionPerformed, since it
 * supplies the properties used for the dialog title, the messages and the action's name. It also
 * moves the properties listener, so the name follows label changes. createLicense is the shared
 * check behind the dialog, createLicenseFrom and checkLicense.
 */
package com.daltevex.util.registration;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.license.SimpleLicenseModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.register.RegistrationPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class RegisterAction extends AbstractAction {
    private final ApplicationModel applicationModel;
    /**
     * Owner passed to the registration JDialog.
     */
    JFrame frame;
    private ResourcesModel resourcesModel;
    /**
     * Model the listener is attached to; also the source of the dialog title and every error
     * message in register.
     */
    PropertiesModel propertiesModel;

    /**
     * The callback rebuilds the action name, so a changed or reloaded label shows without
     * recreating the action.
     */
    private final PropertiesListener propertiesListener = new PropertiesListener() {
        public void propertiesChanged(PropertiesEvent event) {
            updateName(event.getProperties());
        }
    };

    public RegisterAction(final ApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
    }

    public void setResourcesModel(ResourcesModel resourcesModel) {
        this.resourcesModel = resourcesModel;

        // The listener is detached from the old model before being attached to the new one, so
        // repeated calls don't leave it on earlier models.
        if (this.propertiesModel != null) {
            this.propertiesModel.removePropertiesListener(propertiesListener);
        }
        this.propertiesModel = resourcesModel.getProperties();
        if (this.propertiesModel != null) {
            this.propertiesModel.addPropertiesListener(propertiesListener);
        }
        // The name is refreshed at once; with a null properties model it falls back to
        // "Register...".
        updateName(propertiesModel);
    }

    private void applyLicense(LicenseModel licenseModel) {
        applicationModel.setLicense(licenseModel);
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        Runnable runnable = new Runnable() {
            public void run() {
                // Throws NullPointerException if setResourcesModel has not been called, because
                // propertiesModel is still null. The title key differs from the
                // "action.register.label" key used for the action name.
                final JDialog dialog = new JDialog(frame, (String)propertiesModel.getProperty("action.menu.register.label", "Register..."), true);

                final RegistrationPanel view = new RegistrationPanel(resourcesModel.getProperties());
                view.setApplyAction(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        register(view, dialog);
                    }
                });
                view.setCancelAction(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dialog.dispose();
                    }
                });

                JPanel p = new JPanel(new BorderLayout());
                p.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
                p.add(view, BorderLayout.CENTER);
                dialog.add(p);

                dialog.pack();
                dialog.setLocationRelativeTo(view);
                // The dialog is modal, so setVisible blocks until register or the cancel action
                // disposes it.
                dialog.setVisible(true);
            }
        };
        // Off the Event Dispatch Thread, invokeAndWait keeps the calling thread waiting until the
        // modal dialog closes; interruption and exceptions from the dialog code are only printed.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only State.Valid saves the credentials and closes the dialog; every other state shows a message
     * and leaves the dialog open for another try.
     */
    private void register(RegistrationPanel view, JDialog dialog) {
        // createLicense has already installed a valid license on applicationModel before the
        // preferences below are written.
        LicenseModel.State state = createLicense(view.getUsername(), view.getLicenseKey()).getState();

        if (state.equals(LicenseModel.State.Valid)) {
            // update preferences
            PropertiesModel propertiesModel = resourcesModel.getProperties();
            propertiesModel.setProperty("username", view.getUsername());
            propertiesModel.setProperty("licensekey", view.getLicenseKey());

            resourcesModel.savePreferences();

            dialog.dispose();
        } else if (state.equals(LicenseModel.State.InvalidLength)) {
            JOptionPane.showMessageDialog(view, this.propertiesModel.getProperty("action.register.invalid.length", "The length of the key is invalid")); //NON-NLS
        } else if (state.equals(LicenseModel.State.InvalidKey)) {
            JOptionPane.showMessageDialog(view, this.propertiesModel.getProperty("action.register.invalid.key", "The key is invalid")); //NON-NLS
        } else if (state.equals(LicenseModel.State.EmptyUsername)) {
            JOptionPane.showMessageDialog(view, this.propertiesModel.getProperty("action.register.empty.username", "The username is empty")); //NON-NLS
        } else if (state.equals(LicenseModel.State.EmptyKey)) {
            JOptionPane.showMessageDialog(view, this.propertiesModel.getProperty("action.register.empty.key", "The key is empty")); //NON-NLS
        } else if (state.equals(LicenseModel.State.Expired)) {
            showExpiredMessage(view);
        } else {
            JOptionPane.showMessageDialog(view, this.propertiesModel.getProperty("action.register.unknown.error", "Unknown error")); //NON-NLS
        }
    }

    /**
     * Public, so it can be called from any thread; it runs directly on the Event Dispatch Thread
     * and otherwise waits in invokeAndWait, printing any failure.
     */
    public void showExpiredMessage(final Component component) {
        Runnable runnable = new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(component, propertiesModel.getProperty("action.register.expired", "The key has expired")); //NON-NLS
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The license is applied only when its state equals State.Valid; it is returned in every state so
     * callers can inspect it.
     */
    public LicenseModel createLicense(String username, String key) {
        LicenseModel m = new SimpleLicenseModel(applicationModel, username, key);
        if (m.getState().equals(LicenseModel.State.Valid)) {
            applyLicense(m);
        }
        return m;
    }

    /**
     * For example, a label of "Registrieren" yields "Registrieren..."; the ellipsis is always
     * appended, so the stored label should omit it.
     */
    private void updateName(PropertiesModel p) {
        String name = "Register"; //NON-NLS
        if (p != null) {
            name = (String) p.getProperty("action.register.label", name);
        }
        putValue(NAME, name + "..."); //NON-NLS
    }

    public LicenseModel createLicenseFrom(PropertiesModel properties) {
        // Reads the same keys register saves, so a stored registration can be checked again and,
        // if valid, applied.
        return createLicense((String)properties.getProperty("username"), (String)properties.getProperty("licensekey")); //NON-NLS NON-NLS
    }

    /**
     * Same as createLicense, including applying a license in State.Valid.
     */
    public LicenseModel checkLicense(String username, String key) {
        return createLicense(username, key);
    }
}
