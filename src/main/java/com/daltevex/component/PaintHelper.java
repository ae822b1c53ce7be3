/*
 * Static helper that forwards painting to a Paintable's own paint method.
 */
package com.daltevex.component;

import java.awt.Graphics;

public class PaintHelper {
    public static void paint(Paintable component, Graphics graphics) {
        component.paint(graphics);
    }
}
