/*
 * Supplies default index-based fills that all reduce to setIndexedPixel, filling rects row by row
 * through fillIndexedSpan.
 */
package com.daltevex.canvas;

/**
 * Abstract base class of a canvas.
 */
public abstract class BaseCanvas implements Canvas {
    public void fillIndexedRect(int x1, int y1, int x2, int y2, int index) {
        // Both bounds are inclusive, and a subclass that overrides fillIndexedSpan speeds up this
        // loop too.
        for (int y = y1; y <= y2; y++) {
            fillIndexedSpan(x1, x2, y, index);
        }
    }

    public void fillIndexedSpan(int x1, int x2, int y, int index) {
        for (int x = x1; x <= x2; x++) {
            setIndexedPixel(x, y, index);
        }
    }

    public final String toString() {
        return getClass().getName() + "[width=" + getWidth() + ",height=" + getHeight() + "]";
    }
}
