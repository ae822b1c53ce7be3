package com.daltevex.button.plaf;

import java.awt.Component;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Repaints the button when it gains focus; other button events keep the basic handling.
 */
class FlatButtonListener extends BasicButtonListener {

    final FlatButtonUI ui;

    public FlatButtonListener(FlatButtonUI ui, AbstractButton b) {
        super(b);
        this.ui = ui;
    }

    @Override
    public void focusGained(FocusEvent e) {
        ((Component)e.getSource()).repaint();
    }
}
