package com.daltevex.paint;

import java.awt.Graphics;

/**
 * Paintable {@link java.awt.Frame}.
 */
public class PaintableFrame extends java.awt.Frame implements Paintable {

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
     * Calls {@link #paint(Graphics)}
     *
     * @param g the specified Graphics window
     * @see #paint(Graphics)
     */
    public void update(Graphics g) {
        // Goes straight to paint, skipping the background clear Container.update does for native
        // containers.
        PaintUtil.paintTo(this, g);
    }
}
