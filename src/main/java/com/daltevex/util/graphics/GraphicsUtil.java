package com.daltevex.util.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Drawing helpers.
 */
public final class GraphicsUtil {
    private GraphicsUtil() {
    }

    /**
     * Draws a one-pixel 3D outline like Graphics.draw3DRect, shaded from the given colour instead
     * of the current one: raised gives a bright top-left and a dark bottom-right edge, sunken the
     * reverse. The graphics' colour is restored.
     */
    public static void draw3DRect(int x, int y, int width, int height, boolean raised, Graphics graphics, Color color) {
        final Color old = graphics.getColor();
        final Color brighter = color.brighter();
        final Color darker = color.darker();

        graphics.setColor(raised ? brighter : darker);
        graphics.drawLine(x, y, x, y + height);
        graphics.drawLine(x + 1, y, x + width - 1, y);
        graphics.setColor(raised ? darker : brighter);
        graphics.drawLine(x + 1, y + height, x + width, y + height);
        graphics.drawLine(x + width, y, x + width, y + height - 1);
        graphics.setColor(old);
    }
}
