/*
 * Builds the Swing form where the user enters a user name and license key, with ok, cancel and
 * optional try buttons below an info message. The constructor lays the widgets out, shows or hides
 * the try button, and fills every visible text from a properties model. A listener on that model
 * calls setTexts again on each change, so captions follow the current properties. Other classes
 * read the typed values through the getters, attach handlers to the exposed buttons and can write
 * a key back into the form.
 */
package com.daltevex.util.license;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import com.daltevex.resources.properties.PropertiesModel;

public class LicensePanel extends JPanel {

    private JPanel contentPanel;

    private JButton okButton;

    private JButton cancelButton;

    private JTextField keyField;

    private JTextField userNameField;

    private JButton tryButton;

    private JLabel messageLabel;

    private JPanel dataPanel;

    private JLabel userNameLabel;

    private JLabel keyLabel;

    /**
     * The order matters: initComponents must run first, because every widget field is null until
     * it does, and both the visibility call and setTexts dereference them.
     */
    public LicensePanel(final boolean trialEnabled, final PropertiesModel preferenceStore) {
        super(new BorderLayout());
        initComponents();
        tryButton.setVisible(trialEnabled);
        add(contentPanel, BorderLayout.CENTER);

        // The listener holds this panel, so the model keeps it reachable and refreshed for as long
        // as the listener stays registered.
        preferenceStore.addPropertiesListener(new TextRefreshListener(this, preferenceStore));
        setTexts(preferenceStore);
}

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JButton getTryButton() {
        return tryButton;
    }

    public void setKey(String key){
        keyField.setText(key);
    }

    /**
     * Returns the raw field text, surrounding spaces included; callers such as the try handler
     * trim it themselves.
     */
    public String getUserName(){
        return userNameField.getText();
    }

    public String getKey(){
        return keyField.getText();
    }

    /**
     * Each caption falls back to the given English text when the key is absent, and the value is
     * cast to String. A non-string property would therefore throw ClassCastException here. The two
     * field labels get a colon appended, so "User name" becomes "User name:". The titled border is
     * rebuilt on each call rather than edited in place.
     */
    protected void setTexts(final PropertiesModel preferenceStore) {
        okButton.setText((String) preferenceStore.getProperty("action.register.ok.label", "Ok"));
        cancelButton.setText((String) preferenceStore.getProperty("action.register.cancel.label", "Cancel"));
        tryButton.setText((String) preferenceStore.getProperty("action.register.try.label", "Try"));
        userNameLabel.setText((String) preferenceStore.getProperty("action.register.username.label", "User name") + ":");
        keyLabel.setText((String) preferenceStore.getProperty("action.register.key.label", "License key") + ":");
        dataPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), (String) preferenceStore.getProperty("action.register.panel.title", "License data")));

        messageLabel.setText((String) preferenceStore.getProperty("action.register.message", "To purchase a commercial license, please visit http://www.vendor.example/"));
    }

    /**
     * Main panel rows: 0 holds the message, 1 the user name and key box, 2 a spacer that takes
     * extra height, 3 the button bar. The hard-coded texts set here are replaced by setTexts right
     * after construction.
     */
    private void initComponents() {
        JPanel mainPanel1 = new JPanel();
        contentPanel = mainPanel1;
        // IntelliJ GridLayoutManager with 4 rows and 1 column, 5-pixel insets on every side and
        // default gaps.
        mainPanel1.setLayout(new GridLayoutManager(4, 1, new Insets(5, 5, 5, 5), -1, -1, false, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel1.add(panel2, new GridConstraints(3, 0, 1, 1, 0, 3, 3, 0, null, null, null));
        final JPanel panel3 = new JPanel();
        // Button bar row: column 0 is a growing spacer, then try, ok and cancel in columns 1 to 3,
        // so the buttons sit against the right edge.
        panel3.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel2.add(panel3, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel3.add(spacer1, new GridConstraints(0, 0, 1, 1, 0, 1, 6, 1, null, null, null));
        final JButton button1 = new JButton();
        cancelButton = button1;
        button1.setText("Cancel");
        panel3.add(button1, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 0, null, null, null));
        final JButton button2 = new JButton();
        okButton = button2;
        button2.setSelected(false);
        button2.setText("Ok");
        panel3.add(button2, new GridConstraints(0, 2, 1, 1, 0, 1, 3, 0, null, null, null));
        final JButton button3 = new JButton();
        tryButton = button3;
        button3.setEnabled(true);
        button3.setText("Try");
        // Hidden by default; the constructor sets the real visibility from the trialEnabled flag.
        button3.setVisible(false);
        panel3.add(button3, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 0, null, null, null));
        final Spacer spacer2 = new Spacer();
        mainPanel1.add(spacer2, new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));
        final JPanel licenseKeyPanel = new JPanel();
        dataPanel = licenseKeyPanel;
        licenseKeyPanel.setLayout(new GridLayoutManager(2, 2, new Insets(5, 5, 5, 5), -1, -1, false, false));
        mainPanel1.add(licenseKeyPanel, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        licenseKeyPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "License data", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label1 = new JLabel();
        keyLabel = label1;
        label1.setText("License key:");
        licenseKeyPanel.add(label1, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JLabel label2 = new JLabel();
        userNameLabel = label2;
        label2.setText("User name:");
        licenseKeyPanel.add(label2, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JTextField textField1 = new JTextField();
        userNameField = textField1;
        // Both text fields fill their cell horizontally and may grow. Their preferred width is 150
        // pixels, and -1 leaves the height to the component.
        licenseKeyPanel.add(textField1, new GridConstraints(0, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
        final JTextField textField2 = new JTextField();
        keyField = textField2;
        // 35 columns widens the key field's own preferred size, which suits long keys.
        textField2.setColumns(35);
        licenseKeyPanel.add(textField2, new GridConstraints(1, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
        final JLabel label3 = new JLabel();
        messageLabel = label3;
        label3.setText("To purchase a commercial license, please visit http://www.vendor.example/");
        mainPanel1.add(label3, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    }
}
