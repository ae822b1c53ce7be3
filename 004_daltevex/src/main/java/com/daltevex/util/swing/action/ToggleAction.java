/*
 * Swing action that keeps a selected flag in its own value table under the "STATE" key, and flips
 * that flag each time the action is performed. Constructors that take a PropertiesModel use the
 * name as a lookup key for the label and read it again on every model change. The other
 * constructors pass the name straight to AbstractAction.
 */
package com.daltevex.util.swing.action;

import com.daltevex.common.properties.PropertiesEvent;
import com.daltevex.common.properties.PropertiesListener;
import com.daltevex.common.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class ToggleAction extends AbstractAction {
    public ToggleAction(String name, PropertiesModel properties) {
        updateProperties(name, properties);
        // The label is applied again on every change event, whichever property changed.
        properties.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateProperties(name, properties);
            }
        });
    }

    public ToggleAction(String name, boolean selected, PropertiesModel properties) {
        updateProperties(name, properties);
        properties.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateProperties(name, properties);
            }
        });
        setSelected(selected);
    }

    public ToggleAction(String name) {
        this(name, false);
    }

    public ToggleAction(String name, Icon icon) {
        this(name, icon, false);
    }

    public ToggleAction() {
        this(false);
    }

    public ToggleAction(String name, boolean selected) {
        super(name);
        setSelected(selected);
    }

    public ToggleAction(String name, Icon icon, boolean selected) {
        super(name, icon);
        setSelected(selected);
    }

    public ToggleAction(boolean selected) {
        setSelected(selected);
    }

    public boolean isSelected() {
        // An unset state reads as false. setSelected stores only the shared Boolean constants, so
        // a reference comparison is enough.
        return getValue("STATE") == Boolean.TRUE;
    }

    public void setSelected(boolean newValue) {
        // Because an unset state counts as false, calling setSelected(false) on a new action
        // leaves the key unset.
        if (isSelected() != newValue) {
            putValue("STATE", newValue ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    public void actionPerformed(ActionEvent e) {
        setSelected(!isSelected());
    }

    final void updateProperties(String name, PropertiesModel properties) {
        String label = "Unknown";
        // A missing key gives "Unknown". A value that is not a String makes the cast throw
        // ClassCastException.
        if (properties.containsProperty(name)) label = (String) properties.getProperty(name);
        putValue(NAME, label);
        putValue(SHORT_DESCRIPTION, label);
    }
}
