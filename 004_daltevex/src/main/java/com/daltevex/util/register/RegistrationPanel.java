package com.daltevex.util.register;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The registration form: user name and licence key, with Ok and Cancel buttons. Its texts come
 * from the properties (see updateLabels).
 */
public class RegistrationPanel extends JPanel {
    final JTextField usernameField = new JTextField(20);
    final JTextField keyField = new JTextField(35);
    final JButton okButton = new JButton("Ok");
    final JButton cancelButton = new JButton("Cancel");
    private final JLabel usernameLabel = new JLabel();
    private final JLabel keyLabel = new JLabel();
    private final JPanel dataPanel = new JPanel(new GridBagLayout());

    public RegistrationPanel(PropertiesModel properties) {
        super(new BorderLayout(0, 6));
        final GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        dataPanel.add(usernameLabel, c);
        c.gridy = 1;
        dataPanel.add(keyLabel, c);
        c.gridx = 1;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        dataPanel.add(usernameField, c);
        c.gridy = 1;
        dataPanel.add(keyField, c);

        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttons.add(okButton);
        buttons.add(cancelButton);
        add(dataPanel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        updateLabels(properties);
    }

    public String getUsername() {
        return usernameField.getText();
    }

    public String getLicenseKey() {
        return keyField.getText();
    }

    public void setApplyAction(ActionListener listener) {
        okButton.addActionListener(listener);
    }

    public void setCancelAction(ActionListener listener) {
        cancelButton.addActionListener(listener);
    }

    /**
     * Reads the texts from the given properties; a null model or a missing key gives the English
     * default.
     */
    public void updateLabels(PropertiesModel properties) {
        okButton.setText(text(properties, "action.register.ok.label", "Ok"));
        cancelButton.setText(text(properties, "action.register.cancel.label", "Cancel"));
        usernameLabel.setText(text(properties, "action.register.username.label", "User name") + ":");
        keyLabel.setText(text(properties, "action.register.key.label", "License key") + ":");
        dataPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                text(properties, "action.register.panel.title", "License data")));
    }

    static String text(PropertiesModel properties, String key, String defaultText) {
        return properties == null ? defaultText : String.valueOf(properties.getProperty(key, defaultText));
    }
}
