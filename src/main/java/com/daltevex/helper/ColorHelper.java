package com.daltevex.helper;

import java.awt.Color;

/**
 * Class for deriving colours.
 */
public class ColorHelper {

    /**
     * Perceived brightness, 0 (black) to 255 (white), weighting red, green and blue by how bright
     * they look.
     */
    public static double getBrightness(final Color color) {
        return 0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue();
    }

    /**
     * Each component times the factor, as Color.darker does with 0.7. Alpha is kept.
     */
    public static Color darker(final Color color, final double factor) {
        return new Color((int) (color.getRed() * factor), (int) (color.getGreen() * factor),
                (int) (color.getBlue() * factor), color.getAlpha());
    }

    /**
     * Each component divided by the factor, capped at 255, as Color.brighter does with 0.7: black
     * becomes a dark grey and small components are raised first, so every colour gets brighter.
     * Alpha is kept.
     */
    public static Color brighter(final Color color, final double factor) {
        final int floor = (int) (1.0 / (1.0 - factor));
        if (color.getRed() == 0 && color.getGreen() == 0 && color.getBlue() == 0) {
            return new Color(floor, floor, floor, color.getAlpha());
        }
        return new Color(brighten(color.getRed(), factor, floor), brighten(color.getGreen(), factor, floor),
                brighten(color.getBlue(), factor, floor), color.getAlpha());
    }

    private static int brighten(final int component, final double factor, final int floor) {
        final int raised = component > 0 && component < floor ? floor : component;
        return Math.min((int) (raised / factor), 255);
    }
}
