/*
 * Action with no behaviour of its own. Its name is read from a properties model under a given key
 * and re-read through a LabelSettingsListener on each change.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class LabelAction extends AbstractAction {

    private String key;

    public LabelAction(String key, PropertiesModel settings) {
        this.key = key;
        settings.addPropertiesListener(new LabelSettingsListener(this, settings));
        updateName(settings);
    }

    public void actionPerformed(ActionEvent e) {
    }

    final void updateName(PropertiesModel settings) {
        // A missing key yields the label "Unknown".
        String name = "Unknown";
        if (settings.hasProperty(key)) {
            name = (String) settings.getProperty(key);
        }
        putValue("Name", name);
    }

}
