package com.daltevex.util.register;

import com.daltevex.settings.properties.PropertiesListener;
import com.daltevex.settings.properties.PropertyStore;

class RegisterDialogRefresher implements PropertiesListener {

    final PropertyStore properties;
    final RegistrationPanel panel;

    RegisterDialogRefresher(RegistrationPanel panel, PropertyStore properties) {
        this.panel = panel;
        this.properties = properties;
    }

    /**
     * Reads labels from the store given at construction, not from the event's store.
     */
    public void propertiesChanged(com.daltevex.settings.properties.PropertiesEvent event) {
        panel.updateLabels(properties);
    }
}
