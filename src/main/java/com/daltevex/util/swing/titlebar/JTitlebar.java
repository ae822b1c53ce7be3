/*
 * Shows an action's name as centred white text on an opaque blue label, and re-reads that name
 * whenever any property of the action changes.
 */
package com.daltevex.util.swing.titlebar;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class JTitlebar extends JLabel {

    public JTitlebar(final Action action) {
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateProperties(action);
            }
        });
        updateProperties(action);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Set here because installing a look and feel resets opacity and colours; JLabel's
        // constructor also calls updateUI, so these colours apply from the start.
        setOpaque(true);
        setForeground(new Color(255, 255, 255));
        setBackground(new Color(0, 128, 178));
    }

    final void updateProperties(Action action) {
        setText(action.getValue(Action.NAME).toString());
    }

}
