/*
 * Relays change events to an UpdateAction so its menu name is recomputed; UpdateAction creates and
 * registers one on the store passed to its constructor.
 */
package com.daltevex.util.update;

import com.daltevex.resources.properties.PropertiesModel;

class UpdatePropertyListener implements com.daltevex.resources.properties.PropertiesListener {

    final PropertiesModel properties;
    final UpdateAction owner;

    UpdatePropertyListener(UpdateAction owner, PropertiesModel properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /**
     * Uses the store captured at construction and ignores the event's store.
     */
    public void propertiesChanged(com.daltevex.resources.properties.PropertiesEvent event) {
        // If the store lacks the label key, the name reverts to the default.
        owner.updateLabel(properties);
    }
}
