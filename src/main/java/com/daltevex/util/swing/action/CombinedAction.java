/*
 * Action that passes each actionPerformed call on to a list of other actions, in the order they
 * were added. Its label comes from a properties key and is refreshed when the properties change.
 * The no-argument constructor leaves it without a label.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class CombinedAction extends AbstractAction {
    private String nameKey;
    /**
     * The same action can be added more than once and then runs once for each entry.
     */
    private List actions = new LinkedList();

    public CombinedAction() {
    }

    public CombinedAction(String nameKey, final PropertiesModel properties) {
        this();

        this.nameKey = nameKey;
        updateProperties(properties);

        // Needs a non-null properties model; the listener keeps the label current.
        properties.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent e) {
                updateProperties(properties);
            }
        });
    }

    

    public void actionPerformed(ActionEvent e) {
        // Every action receives the same event object, and an exception from one stops the ones
        // after it.
        for (Iterator iterator = actions.iterator(); iterator.hasNext();) {
            Action action = (Action) iterator.next();
            action.actionPerformed(e);
        }
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    final void updateProperties(PropertiesModel properties) {
        // Example: if nameKey is not in the properties, the label reads "Unknown".
        String name = "Unknown";

        if (properties.hasProperty(nameKey)) {
            name = (String) properties.getProperty(nameKey);
        }

        putValue(Action.NAME, name);
    }
}
