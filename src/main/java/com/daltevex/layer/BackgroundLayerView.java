/*
 * Layer container that fills its whole area with the background colour, or clears it when none is
 * set, and then paints as its parent does.
 */
package com.daltevex.layer;

import java.awt.Color;
import java.awt.Graphics;

public class BackgroundLayerView extends ContainerLayerView {
    private Color backgroundColor;

    public BackgroundLayerView() {
    }

    public void paint(Graphics g) {
        if (backgroundColor != null) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, getSize().width, getSize().height);
        } else {
            // With no colour, clearRect uses the drawing surface's own background colour.
            g.clearRect(0, 0, getSize().width, getSize().height);
        }

        // Runs after the fill so whatever the parent paints lands on top.
        super.paint(g);
    }
}
