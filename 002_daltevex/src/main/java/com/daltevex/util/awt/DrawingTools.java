package com.daltevex.util.awt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Small drawing helpers for AWT graphics.
 */
public final class DrawingTools {

    private DrawingTools() {
    }

    /**
     * Draws a one-pixel 3-D outline of the given rectangle in shades of the color: raised has its
     * light edges at the top and left, lowered at the bottom and right. The graphics' color is
     * kept.
     */
    public static void drawThin3DRect(int x, int y, int width, int height, boolean raised, Graphics g, Color color) {
        final Color previous = g.getColor();
        final Color light = color.brighter();
        final Color dark = color.darker();
        g.setColor(raised ? light : dark);
        g.drawLine(x, y, x, y + height);
        g.drawLine(x + 1, y, x + width - 1, y);
        g.setColor(raised ? dark : light);
        g.drawLine(x + 1, y + height, x + width, y + height);
        g.drawLine(x + width, y, x + width, y + height - 1);
        g.setColor(previous);
    }
}
