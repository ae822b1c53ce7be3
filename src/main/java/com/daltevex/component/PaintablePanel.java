/*
 * Swing panel that always reports a non-null name and sends update straight to paint through
 * PaintHelper.
 */
package com.daltevex.component;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class PaintablePanel extends JPanel implements Paintable {
    public PaintablePanel() {
    }

    public PaintablePanel(LayoutManager layout) {
        setLayout(layout);
    }

    /**
     * Falls back to the class name plus the hex identity hash when no name was set.
     */
    @Override
    public String getName() {
        String name = super.getName();
        if (name == null) {
            name = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }
        return name;
    }

    @Override
    public Insets getInsets() {
        return super.getInsets();
    }

    @Override
    public void update(Graphics graphics) {
        PaintHelper.paint(this, graphics);
    }
}
