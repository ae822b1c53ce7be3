package com.daltevex.util.swing.action;

import com.daltevex.data.preferences.DataChangeEvent;
import com.daltevex.data.preferences.DataChangeListener;
import com.daltevex.data.preferences.PreferenceStore;

/**
 * Reapplies the locale action's text whenever any preference changes, whichever key it was.
 */
final class LocaleChangeListener implements DataChangeListener {

    final LocaleAction action;
    private final PreferenceStore settings;

    LocaleChangeListener(LocaleAction action, PreferenceStore settings) {
        this.action = action;
        this.settings = settings;
    }

    public void dataChanged(DataChangeEvent e) {
        action.updateText(settings);
    }

}
