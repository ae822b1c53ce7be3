/*
 * Shows an Action's name as centred, opaque white-on-blue text, rereading the name whenever the
 * action reports a property change.
 */
package com.daltevex.util.swing.titlebar;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TitleBarLabel extends JLabel {
    public TitleBarLabel(Action action) {
        action.addPropertyChangeListener(new ActionPropertyListener(this, action));
        updateText(action);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public void updateUI() {
        // Colours are set after the look-and-feel reset, so a theme switch keeps them.
        super.updateUI();

        setOpaque(true);
        setForeground(new Color(255, 255, 255));
        setBackground(new Color(0, 128, 178));
    }

    final void updateText(Action action) {
        // The action must have a non-null NAME value, or toString throws.
        setText(action.getValue(Action.NAME).toString());
    }

}
