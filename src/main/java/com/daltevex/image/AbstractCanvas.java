/*
 * Fills an inclusive horizontal span by calling setValue once per pixel from x1 to x2, so a span
 * with x2 below x1 draws nothing; subclasses supply pixel storage and size.
 */
package com.daltevex.image;

/**
 * An abstract Canvas.
 *
 */
public abstract class AbstractCanvas implements Canvas {

    public void setSpan(int x1, int x2, int y, int value) {
        for (int x = x1; x <= x2; x++) {
            setValue(x, y, value);
        }
    }

    @Override
    public final String toString() {
        return getClass().getName() + "[width=" + getWidth() + ",height=" + getHeight() + "]";
    }
}
