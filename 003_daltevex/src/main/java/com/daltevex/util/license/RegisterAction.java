package com.daltevex.util.license;

import com.daltevex.application.ApplicationInfo;
import com.daltevex.data.preferences.DataChangeListener;
import com.daltevex.data.preferences.PreferenceStore;
import com.daltevex.util.resources.ResourceLocator;
import com.daltevex.util.licensing.DefaultLicense;
import com.daltevex.util.licensing.License;
import com.daltevex.util.licensing.LicenseState;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * This action registers the software.
 */
public final class RegisterAction extends AbstractAction {

    ApplicationInfo application;

    private JFrame frame;

    private ResourceLocator settingsProvider;

    PreferenceStore store;

    private DataChangeListener storeListener;

    boolean trialEnabled = false;

    /**
     * This is used as the owner of the dialog window and to center it on the main window.
     * If not called, the register action does nothing.
     *
     * @param frame The main application window. This is used to center the register window.
     */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }    

    public void setSettingsProvider(ResourceLocator settingsProvider) {
        this.settingsProvider = settingsProvider;

        // remove the old listener
        if (store != null) {
            store.removeListener(storeListener);
        }
        store = settingsProvider.getPreferenceStore();
        if (store != null) {
            store.addListener(storeListener);
        }

        // set the title of the menu item
        updateName(store);
    }

    private void setLicense(final License license) {
        // set the license (of course)
        application.setLicense(license);
    }

    /**
     * This sets up the license dialog window.
     *
     * @param e The action.
     */
    public final void actionPerformed(final ActionEvent e) {
        if (frame != null) {
            // show the dialog to allow user to enter a key
            final JDialog jDialog = new JDialog(frame,
                    (String) store.get("action.register.title", "Enter License Data"), true);
            jDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            final LicensePanel licensePanel = new LicensePanel(trialEnabled, store);
            jDialog.setContentPane(licensePanel);
            licensePanel.getOkButton().addActionListener(new OkListener(this, licensePanel, jDialog));
            licensePanel.getCancelButton().addActionListener(new CancelListener(this, jDialog));
            if (trialEnabled) {
                final License license = checkLicense(store);
                final LicenseState licenseState = license.getState();
                licensePanel.getTryButton().setVisible(true);

                if (licenseState == LicenseState.EXPIRED) {
                    showExpiredMessage(frame);
                    licensePanel.getTryButton().setEnabled(false);
                } else {
                    licensePanel.getTryButton().addActionListener(new TryListener(this, licensePanel, jDialog));

                }
            }
            jDialog.pack();
            jDialog.setLocationRelativeTo(frame);
            jDialog.setVisible(true);
        }
    }

    void handleSubmit(final LicensePanel licensePanel, final JDialog jDialog) {

        final License license = createLicense(licensePanel.getUserName(), licensePanel.getKey());
        final LicenseState licenseState = license.getState();

        if (licenseState == LicenseState.VALID) { // valid

            // store the license data
            final PreferenceStore store = settingsProvider.getPreferenceStore();
            store.put("username", licensePanel.getUserName());
            store.put("licensekey", licensePanel.getKey());

            settingsProvider.save();
            jDialog.dispose();
        } else {
            switch (licenseState){
                case EMPTY_KEY:
                    JOptionPane.showMessageDialog(licensePanel, store.get("action.register.empty.key", "The key is empty"));
                    break;
                case EMPTY_USERNAME:
                    JOptionPane.showMessageDialog(licensePanel, store.get("action.register.empty.username", "The username is empty"));
                    break;
                case INVALID_LENGTH:
                    JOptionPane.showMessageDialog(licensePanel, store.get("action.register.invalid.length", "The length of the key is invalid"));
                    break;
                case INVALID_KEY:
                    JOptionPane.showMessageDialog(licensePanel, store.get("action.register.invalid.key", "The key is invalid"));
                    break;

                case EXPIRED:
                    showExpiredMessage(licensePanel);
                    break;
                default: JOptionPane.showMessageDialog(licensePanel, store.get("action.register.unknown.error", "Unknown error"));
            }

        }
    }

    public void showExpiredMessage(final Component component) {
        JOptionPane.showMessageDialog(component, store.get("action.register.expired", "The key has expired"));
    }


    /**
     * Creates a license for the given user name and key and, if it is valid,
     * sets it on the application.
     *
     * @param userName The name for the license.
     * @param key      The license string.
     * @return The result of the license verification.
     */
    public License createLicense(final String userName, final String key) {
        final License license = new DefaultLicense(application, userName, key);

        if (license.getState() == LicenseState.VALID) {
            // set the license (of course)
            setLicense(license);
        }
        return license;
    }

    /**
     * Sets the name of the menu item from the strings in the given store.
     *
     * @param preferenceStore The store containing the strings.
     */
    private void updateName(final PreferenceStore preferenceStore) {
        String caption = "Register";
        if (preferenceStore != null) {
            caption = (String) preferenceStore.get("action.register.label", caption);
        }
        this.putValue(Action.NAME, caption + "...");
    }

    public License checkLicense(final PreferenceStore store) {
        final String userName = (String) store.get("username");
        final String key = (String) store.get("licensekey");

        return createLicense(userName, key);

    }
}
