/*
 * Passes preference-store changes on to AboutAction: every change event, whatever key it concerns,
 * makes the action rebuild its label from the store given at construction.
 */
package com.daltevex.util.swing.action;

import com.daltevex.data.preferences.DataChangeEvent;
import com.daltevex.data.preferences.DataChangeListener;
import com.daltevex.data.preferences.PreferenceStore;

final class AboutSettingsListener implements DataChangeListener {
    final AboutAction action;
    private final PreferenceStore settings;

    AboutSettingsListener(AboutAction action, PreferenceStore settings) {
        this.action = action;
        this.settings = settings;
    }

    public void dataChanged(DataChangeEvent e) {
        action.updateName(settings);
    }

}
