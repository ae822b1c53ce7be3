/*
 * Adds drawing with explicit ColorModel colors to the index-based Canvas calls.
 */
package com.daltevex.canvas;

import com.daltevex.color.ColorModel;

public interface ColorCanvas extends Canvas {
    void setPixel(int x, int y, ColorModel colorModel);

    void fillSpan(int x1, int x2, int y, ColorModel colorModel);

    void fill(ColorModel colorModel);

}
