/*
 * Action holding an on/off state under the key "STATE"; each invocation flips it.
 */
package com.daltevex.util.swing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ToggleAction extends AbstractAction {

    public ToggleAction(String name) {
        this(name, false);
    }

    public ToggleAction() {
        this(false);
    }

    public ToggleAction(String name, boolean selected) {
        super(name);
        setSelected(selected);
    }

    public ToggleAction(boolean selected) {
        setSelected(selected);
    }

    public boolean isSelected() {
        // Identity comparison works because setSelected stores only the Boolean constants; an
        // unset value counts as false.
        return getValue("STATE") == Boolean.TRUE;
    }

    public void setSelected(boolean selected) {
        // Storing only on a real change means setSelected(false) on a new action leaves the key
        // unset.
        if (isSelected() != selected) {
            putValue("STATE", selected ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    public void actionPerformed(ActionEvent e) {
        setSelected(!isSelected());
    }
}
