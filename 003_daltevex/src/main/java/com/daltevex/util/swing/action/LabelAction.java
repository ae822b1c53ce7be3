package com.daltevex.util.swing.action;

import com.daltevex.data.preferences.PreferenceStore;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Display-only action whose name follows one preference key; invoking it does nothing.
 */
public class LabelAction extends AbstractAction {

    private String key;

    public LabelAction(String key, PreferenceStore settings) {
        this.key = key;
        settings.addDataChangeListener(new LabelSettingsListener(this, settings));
        updateName(settings);
    }

    public void actionPerformed(ActionEvent e) {
    }

    final void updateName(PreferenceStore settings) {
        // A missing key shows as "Unknown".
        String name = "Unknown";
        if (settings.contains(key)) {
            name = (String) settings.get(key);
        }
        putValue("Name", name);
    }

}
