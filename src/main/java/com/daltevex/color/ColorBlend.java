package com.daltevex.color;

import java.awt.Color;

/**
 * Colour blending.
 */
public final class ColorBlend {

    private ColorBlend() {
    }

    /**
     * Blends a colour with black: each of red, green and blue is multiplied by the factor (0.96
     * gives a slightly darker shade); alpha is kept.
     */
    public static Color blend(Color color, double factor) {
        return new Color(
                (int) Math.round(color.getRed() * factor),
                (int) Math.round(color.getGreen() * factor),
                (int) Math.round(color.getBlue() * factor),
                color.getAlpha());
    }

    /**
     * Blends one channel value (0..255): alpha 0 keeps the old value, 255 gives the new one.
     */
    public static int blend(int oldValue, int newValue, int alpha) {
        return (oldValue * (255 - alpha) + newValue * alpha) / 255;
    }
}
