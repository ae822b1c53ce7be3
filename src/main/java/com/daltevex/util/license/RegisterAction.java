package com.daltevex.util.license;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.license.SimpleLicenseModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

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

    final ApplicationModel application;

    private JFrame frame;

    private ResourcesModel settingsProvider;

    PropertiesModel store;

    /**
     * Created once, so the same instance can be moved from the old store to the new one.
     */
    private final PropertiesListener storeListener = event -> updateName(store);

    boolean trialEnabled = false;

    /**
     * @param application the application whose licence is checked and, when valid, set
     */
    public RegisterAction(final ApplicationModel application) {
        this.application = application;
    }

    /**
     * This is used as the owner of the dialog window and to center it on the main window.
     * If not called, the register action does nothing.
     *
     * @param frame The main application window. This is used to center the register window.
     */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }    

    public void setSettingsProvider(ResourcesModel settingsProvider) {
        this.settingsProvider = settingsProvider;

        // remove the old listener
        if (store != null) {
            store.removePropertiesListener(storeListener);
        }
        store = settingsProvider.getProperties();
        if (store != null) {
            store.addPropertiesListener(storeListener);
        }

        // set the title of the menu item
        updateName(store);
    }

    private void setLicense(final LicenseModel license) {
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
                    (String) store.getProperty("action.register.title", "Enter License Data"), true);
            jDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            final LicensePanel licensePanel = new LicensePanel(trialEnabled, store);
            jDialog.setContentPane(licensePanel);
            licensePanel.getOkButton().addActionListener(new OkListener(this, licensePanel, jDialog));
            licensePanel.getCancelButton().addActionListener(new CancelListener(this, jDialog));
            if (trialEnabled) {
                final LicenseModel license = checkLicense(store);
                final LicenseModel.State licenseState = license.getState();
                licensePanel.getTryButton().setVisible(true);

                if (licenseState == LicenseModel.State.Expired) {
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

        final LicenseModel license = createLicense(licensePanel.getUserName(), licensePanel.getKey());
        final LicenseModel.State licenseState = license.getState();

        if (licenseState == LicenseModel.State.Valid) { // valid

            // store the license data
            final PropertiesModel store = settingsProvider.getProperties();
            store.setProperty("username", licensePanel.getUserName());
            store.setProperty("licensekey", licensePanel.getKey());

            settingsProvider.savePreferences();
            jDialog.dispose();
        } else {
            switch (licenseState){
                case EmptyKey:
                    JOptionPane.showMessageDialog(licensePanel, store.getProperty("action.register.empty.key", "The key is empty"));
                    break;
                case EmptyUsername:
                    JOptionPane.showMessageDialog(licensePanel, store.getProperty("action.register.empty.username", "The username is empty"));
                    break;
                case InvalidLength:
                    JOptionPane.showMessageDialog(licensePanel, store.getProperty("action.register.invalid.length", "The length of the key is invalid"));
                    break;
                case InvalidKey:
                    JOptionPane.showMessageDialog(licensePanel, store.getProperty("action.register.invalid.key", "The key is invalid"));
                    break;

                case Expired:
                    showExpiredMessage(licensePanel);
                    break;
                default: JOptionPane.showMessageDialog(licensePanel, store.getProperty("action.register.unknown.error", "Unknown error"));
            }

        }
    }

    public void showExpiredMessage(final Component component) {
        JOptionPane.showMessageDialog(component, store.getProperty("action.register.expired", "The key has expired"));
    }


    /**
     * Creates a license for the given user name and key and, if it is valid,
     * sets it on the application.
     *
     * @param userName The name for the license.
     * @param key      The license string.
     * @return The result of the license verification.
     */
    public LicenseModel createLicense(final String userName, final String key) {
        final LicenseModel license = new SimpleLicenseModel(application, userName, key);

        if (license.getState() == LicenseModel.State.Valid) {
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
    private void updateName(final PropertiesModel preferenceStore) {
        String caption = "Register";
        if (preferenceStore != null) {
            caption = (String) preferenceStore.getProperty("action.register.label", caption);
        }
        this.putValue(Action.NAME, caption + "...");
    }

    public LicenseModel checkLicense(final PropertiesModel store) {
        final String userName = (String) store.getProperty("username");
        final String key = (String) store.getProperty("licensekey");

        return createLicense(userName, key);

    }
}
