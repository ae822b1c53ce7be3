package com.daltevex.color;

import java.awt.Color;

/**
 * Writes colours as text and reads them back: "#rrggbb" for opaque colours, "#rrggbbaa" otherwise.
 */
public final class ColorCodec {

    private ColorCodec() {
    }

    public static String encode(Color color) {
        final String rgb = String.format("#%06x", color.getRGB() & 0xffffff);
        return color.getAlpha() == 255 ? rgb : rgb + String.format("%02x", color.getAlpha());
    }

    /**
     * @throws NumberFormatException if the text is not in one of the two forms
     */
    public static Color decode(String text) {
        if (!text.startsWith("#") || (text.length() != 7 && text.length() != 9)) {
            throw new NumberFormatException("Not a colour: " + text);
        }
        final int rgb = Integer.parseInt(text.substring(1, 7), 16);
        final int alpha = text.length() == 9 ? Integer.parseInt(text.substring(7), 16) : 255;
        return new Color(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, alpha);
    }
}
