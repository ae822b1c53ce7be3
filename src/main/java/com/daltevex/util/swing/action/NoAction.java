/*
 * Keeps the label of a do-nothing action in step with a properties store: the constructor
 * registers a listener that reruns updateProperties on each change event, then sets the label once
 * from the current contents.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Carries only a label. Performing it does nothing.
 */
public class NoAction extends AbstractAction {
    private String nameKey;

    public NoAction(String nameKey, final PropertiesModel properties) {
        this.nameKey = nameKey;

        // properties must be non-null.
        properties.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent e) {
                updateProperties(properties);
            }
        });

        // Sets the first label from the store as it is now. The listener above handles later
        // change events.
        updateProperties(properties);
    }

    public void actionPerformed(ActionEvent e) {
        // does nothing
    }

    /**
     * Being final, this cannot be overridden, so the call in the constructor always runs this
     * lookup.
     */
    final void updateProperties(PropertiesModel properties) {
        String name = "Unknown";
        // A missing key gives the label "Unknown".
        if (properties.hasProperty(nameKey)) {
            name = (String) properties.getProperty(nameKey);
        }

        putValue(Action.NAME, name);
    }    
}
