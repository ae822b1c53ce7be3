/*
 * Forwards each properties change to PrintPageAction.updateName with the model stored at
 * construction, so the print label follows a changed "action.print.label" property.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class PrintSettingsListener implements PropertiesListener {

    final PrintPageAction action;
    private final PropertiesModel settings;

    PrintSettingsListener(PrintPageAction action, PropertiesModel settings) {
        this.action = action;
        this.settings = settings;
    }

    public void propertiesChanged(PropertiesEvent e) {
        action.updateName(settings);
    }

}
