package com.daltevex.component;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Lightweight Swing base of the toggle labels: when opaque, it fills its background before a
 * subclass paints on it.
 */
public abstract class AbstractComponent extends JComponent {

    @Override
    protected void paintComponent(Graphics graphics) {
        if (isOpaque()) {
            graphics.setColor(getBackground());
            graphics.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
