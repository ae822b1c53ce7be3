/*
 * Sets the owner's resized flag on each resize, so its next paint rebuilds the off-screen buffer
 * at the new size.
 */
package com.daltevex.paint;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Marks the owning container as resized.
 */
class ResizeListener extends ComponentAdapter {

    final DoubleBufferedContainer owner;

    ResizeListener(DoubleBufferedContainer parent) {
        super();
        owner = parent;
    }

    public void componentResized(ComponentEvent e) {
        owner.resized = true;
    }
}
