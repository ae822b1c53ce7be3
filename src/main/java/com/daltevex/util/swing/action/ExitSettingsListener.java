/*
 * Forwards every properties change to its ExitAction, passing along the model it was created with
 * so the action can refresh itself from it; the event itself is not inspected.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class ExitSettingsListener implements PropertiesListener {
    final ExitAction action;
    private final PropertiesModel settings;

    ExitSettingsListener(ExitAction action, PropertiesModel settings) {
        this.action = action;
        this.settings = settings;
    }

    public void propertiesChanged(PropertiesEvent e) {
        action.updateProperties(settings);
    }

}
