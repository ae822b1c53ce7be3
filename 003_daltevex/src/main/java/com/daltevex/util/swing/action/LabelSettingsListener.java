package com.daltevex.util.swing.action;

import com.daltevex.data.preferences.DataChangeEvent;
import com.daltevex.data.preferences.DataChangeListener;
import com.daltevex.data.preferences.PreferenceStore;

/**
 * Re-derives the label action's name whenever any preference changes, whichever key it was.
 */
final class LabelSettingsListener implements DataChangeListener {
    final LabelAction action;
    private final PreferenceStore settings;

    LabelSettingsListener(LabelAction action, PreferenceStore settings) {
        this.action = action;
        this.settings = settings;
    }

    public void dataChanged(DataChangeEvent e) {
        action.updateName(settings);
    }

}
