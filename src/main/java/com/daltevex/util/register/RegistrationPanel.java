package com.daltevex.util.register;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.license.LicensePanel;

import java.awt.event.ActionListener;

/**
 * The registration form, the licence panel without a trial: user name and licence key, with Ok and
 * Cancel buttons. Its texts come from the properties; with none, the English defaults show.
 */
public class RegistrationPanel extends LicensePanel {
    public RegistrationPanel(PropertiesModel properties) {
        super(false, properties != null ? properties : new SimplePropertiesModel());
    }

    public String getUsername() {
        return getUserName();
    }

    public String getLicenseKey() {
        return getKey();
    }

    public void setApplyAction(ActionListener listener) {
        getOkButton().addActionListener(listener);
    }

    public void setCancelAction(ActionListener listener) {
        getCancelButton().addActionListener(listener);
    }

    public void updateLabels(PropertiesModel properties) {
        setTexts(properties);
    }

    static String text(PropertiesModel properties, String key, String defaultText) {
        return properties == null ? defaultText : String.valueOf(properties.getProperty(key, defaultText));
    }
}
