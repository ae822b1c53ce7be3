/*
 * Keeps an AntialiasingAction's label in step with a preference store. The constructor records
 * both, and each change event makes the action re-read its label from that same store.
 */
package com.daltevex.util.rendering;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

/**
 * Reloads the owning action's label on every store change, whichever key changed.
 */
final class ActionLabelListener implements PropertiesListener {
    ActionLabelListener(AntialiasingAction action, PropertiesModel store) {
        source = store;
        owner = action;
    }

    final AntialiasingAction owner;
    private final PropertiesModel source;

    public void propertiesChanged(PropertiesEvent event) {
        // If the store lacks "action.antialiasing.label", the name falls back to "Antialiasing".
        owner.updateName(source);
    }
}
