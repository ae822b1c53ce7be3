package com.daltevex.paint;

import java.awt.Graphics;
import java.awt.Panel;

/**
 * Non-flickering {@link Panel}.
 */
public class NonFlickeringPanel extends Panel {

    /**
     * Calls {@link #paint(Graphics)}.
     *
     * @param g the specified Graphics window
     * @see #paint(Graphics)
     */
    public void update(Graphics g) {
        // Skips the background clear of Container.update, so the panel does not flicker.
        paint(g);
    }
}
