/*
 * Property listener that updates the registration panel's labels from the properties it was built
 * with on every change event, ignoring the properties carried by the event itself.
 */
package com.daltevex.util.register;

import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

class RegisterDialogRefresher implements PropertiesListener {

    final PropertiesModel properties;
    final RegistrationPanel panel;

    RegisterDialogRefresher(RegistrationPanel panel, PropertiesModel properties) {
        this.panel = panel;
        this.properties = properties;
    }

    public void propertiesChanged(com.daltevex.resources.properties.PropertiesEvent event) {
        panel.updateLabels(properties);
    }
}
