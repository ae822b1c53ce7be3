/*
 * Forwards each property change of one Action to its TitleBarLabel, so the label's text follows
 * the action's name.
 */
package com.daltevex.util.swing.titlebar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

final class ActionPropertyListener implements PropertyChangeListener {
    final TitleBarLabel label;

    private final Action action;

    ActionPropertyListener(TitleBarLabel label, Action action) {
        this.label = label;
        this.action = action;
    }

    /**
     * Ignores which property changed and rereads the name every time.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        label.updateText(action);
    }
}
