/*
 * Forwards each properties change to LocaleAction.updateText with the model stored at
 * construction; the event's contents are ignored, and the action resets its text to its fixed
 * language.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class LocaleChangeListener implements PropertiesListener {

    final LocaleAction action;
    private final PropertiesModel settings;

    LocaleChangeListener(LocaleAction action, PropertiesModel settings) {
        this.action = action;
        this.settings = settings;
    }

    public void propertiesChanged(PropertiesEvent e) {
        action.updateText(settings);
    }

}
