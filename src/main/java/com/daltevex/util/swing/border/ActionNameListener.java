/*
 * Forwards changes to an Action's NAME property to the owning SimpleTitledBorder, which then takes
 * the action's name as its title; it ignores every other property change.
 */
package com.daltevex.util.swing.border;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

class ActionNameListener implements PropertyChangeListener {
    SimpleTitledBorder owner;
    private Action action;

    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        if (propertyName.equals(Action.NAME)) {
            action = (Action) e.getSource();
            owner.updateFromAction(action, null);
        }
    }
}
