/*
 * Forwards each properties change, whatever it concerns, to LabelAction.updateName with the model
 * given at construction, so the action's label follows the model.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class LabelSettingsListener implements PropertiesListener {
    final LabelAction action;
    private final PropertiesModel settings;

    LabelSettingsListener(LabelAction action, PropertiesModel settings) {
        this.action = action;
        this.settings = settings;
    }

    public void propertiesChanged(PropertiesEvent e) {
        action.updateName(settings);
    }

}
