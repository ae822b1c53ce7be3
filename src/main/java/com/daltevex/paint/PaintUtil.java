package com.daltevex.paint;

import java.awt.Graphics;

/**
 * Paint helpers.
 *
 */
public class PaintUtil {

    /**
     * Paints a paintable to a graphics context.
     *
     * @param obj paintable
     * @param g context
     */
    public static void paintTo(Paintable obj, Graphics g) {
        // Calls paint directly with no clearing. All update overrides here go through this method.
        obj.paint(g);
    }

}
