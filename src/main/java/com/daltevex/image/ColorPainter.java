package com.daltevex.image;

import com.daltevex.color.ColorModel;

/**
 * A canvas that can be painted with colors.
 */
public interface ColorPainter extends Canvas {

    /**
     * Sets a color at a pixel.
     *
     * @param x     x coordinate
     * @param y     y coordinate
     * @param color the color
     */
    void setColor(int x, int y, ColorModel color);

    /**
     * Sets a horizontal span of pixels.
     *
     * @param x1    first x coordinate (inclusive)
     * @param x2    last x coordinate (inclusive)
     * @param y     y coordinate
     * @param color the color
     */
    void setSpanColor(int x1, int x2, int y, ColorModel color);


}
