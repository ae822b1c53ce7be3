/*
 * Holds one colour as four int channels and hands it out either as a java.awt.Color or packed into
 * an int. Equality and hashing both go through the packed ARGB value, so the two always agree.
 */
package com.daltevex.color;

import java.awt.Color;
import java.io.Serializable;

/**
 * An immutable colour given by its red, green, blue and alpha channels (0..255).
 */
public final class RGBColorModel implements ColorModel, Serializable {
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    /**
     * The three-channel form gives an opaque colour, with alpha 255.
     */
    public RGBColorModel(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public RGBColorModel(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public Color getColor() {
        return new Color(red, green, blue, alpha);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getRGB() {
        // Each channel is masked to its low 8 bits before shifting, so red 255, green 128 and blue
        // 0 pack to 0xFF8000.
        return (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
    }

    public int getARGB() {
        // Alpha takes the top byte, so the opaque example above gives 0xFFFF8000, which is a
        // negative int.
        return (alpha & 0xff) << 24 | getRGB();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the packed values, so hashCode below stays consistent with it.
        return o instanceof RGBColorModel && ((RGBColorModel) o).getARGB() == getARGB();
    }

    @Override
    public int hashCode() {
        return getARGB();
    }

    @Override
    public String toString() {
        return "RGBColorModel{" + red + "," + green + "," + blue + "," + alpha + "}";
    }
}
