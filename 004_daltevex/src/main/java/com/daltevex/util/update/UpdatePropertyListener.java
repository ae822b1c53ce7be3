package com.daltevex.util.update;

import com.daltevex.settings.properties.PropertyStore;

class UpdatePropertyListener implements com.daltevex.settings.properties.PropertiesListener {

    final PropertyStore properties;
    final UpdateAction owner;

    UpdatePropertyListener(UpdateAction owner, PropertyStore properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /**
     * Uses the store captured at construction and ignores the event's store.
     */
    public void propertiesChanged(com.daltevex.settings.properties.PropertiesEvent event) {
        owner.updateLabel(properties);
    }
}
