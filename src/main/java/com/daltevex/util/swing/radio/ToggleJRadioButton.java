package com.daltevex.util.swing.radio;

import com.daltevex.util.swing.action.ToggleAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JRadioButton;

/**
 * A JRadioButton (also known as a radio button) provides a means of selecting
 * a single item from a group.
 */
public class ToggleJRadioButton extends JRadioButton {

    /**
     * Holds the default listener built by the superclass so the wrapping listener can forward
     * every event to it.
     */
    PropertyChangeListener actionPropertyListener;

    public ToggleJRadioButton(Action action) {
        super(action);
    }

    /**
     * Configure the state of the button from a ToggleAction object.
     *
     * @param action the <code>ToggleAction</code> from which to configure
     *               the button's state.
     */
    @Override
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        // Also syncs the selection from the action. Any non-null action must be a ToggleAction or
        // the cast throws ClassCastException; a null action leaves the button unselected.
        super.setSelected(action != null && ((ToggleAction) action).isSelected());
    }

    /**
     * Create a PropertyChangeListener that listens for change events from an Action.
     *
     * @param action the <code>Action</code> to listen to.
     * @return an instance of <code>PropertyChangeListener</code> used by this button.
     */
    @Override
    protected PropertyChangeListener createActionPropertyChangeListener(Action action) {
        // Keeps the default listener so the usual properties (text, icon, enabled) still follow
        // the action.
        actionPropertyListener = super.createActionPropertyChangeListener(action);

        return new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent e) {
                // Forwards first, so the standard updates run before the selection is changed.
                actionPropertyListener.propertyChange(e);

                // "STATE" is the property whose change drives the selection.
                if (e.getPropertyName().equals("STATE")) {
                    Boolean selected = (Boolean) e.getNewValue();
                    // Compares by reference with Boolean.TRUE, so a null or false value deselects
                    // the button.
                    ToggleJRadioButton.this.setSelected(selected == Boolean.TRUE);

                }
            }
        };
    }
}
