package com.daltevex.paint;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Paintable {@link Container}.
 *
 */
public class PaintableContainer extends Container implements Paintable {

    /**
     * Returns the name.
     *
     * @return the name
     */
    public String getName() {
        // Never returns null. The class name plus hex hash code is the fallback.
        String name = super.getName();

        if (name == null)
            name = getClass().getName() + "@" + Integer.toHexString(hashCode());

        return name;
    }

    /**
     * Always zero insets. The same instance is returned each time, so changing it changes the
     * container's insets.
     */
    private Insets insets = new Insets(0, 0, 0, 0);
    public Insets getInsets() {
        return insets;
    }

    /**
     * Calls {@link #paint(Graphics)}
     *
     * @param g the specified Graphics window
     * @see #paint(Graphics)
     */
    public void update(Graphics g) {
        // Goes straight to paint without a clear first.
        PaintUtil.paintTo(this, g);
    }
}
