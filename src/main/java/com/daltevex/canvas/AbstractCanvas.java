/*
 * Maps index-based drawing calls to ColorModel calls through the subclass's color map, and adds a
 * pixel-by-pixel span fill.
 */
package com.daltevex.canvas;

import com.daltevex.color.ColorModel;

/**
 * Canvas that looks up indexed colors in its color map.
 */
public abstract class AbstractCanvas extends BaseCanvas implements ColorCanvas {
    public void setIndexedPixel(int x, int y, int index) {
        setPixel(x, y, getColorMap().getColor(index));
    }

    public void fillIndexed(int index) {
        fill(getColorMap().getColor(index));
    }

    /**
     * One color lookup serves the whole span.
     */
    public void fillIndexedSpan(int x1, int x2, int y, int index) {
        fillSpan(x1, x2, y, getColorMap().getColor(index));
    }

    /**
     * Covers x1 through x2 inclusive; when x1 > x2 nothing is drawn.
     */
    public void fillSpan(int x1, int x2, int y, ColorModel colorModel) {
        for (int x = x1; x <= x2; x++) {
            setPixel(x, y, colorModel);
        }
    }
}
