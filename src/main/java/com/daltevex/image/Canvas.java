package com.daltevex.image;

import com.daltevex.color.ColorScale;

import java.awt.Image;

/**
 * A canvas.
 *
 */
public interface Canvas {

    /**
     * Sets a value at a pixel.
     *
     * @param x     x coordinate
     * @param y     y coordinate
     * @param value value mapped through the color scale
     */
    void setValue(int x, int y, int value);

    /**
     * Sets a horizontal span of pixels.
     *
     * @param x1    first x coordinate (inclusive)
     * @param x2    last x coordinate (inclusive)
     * @param y     y coordinate
     * @param value value mapped through the color scale
     */
    void setSpan(int x1, int x2, int y, int value);

    /**
     * Returns the image.
     *
     * @return the image
     */
    Image getImage();

    /**
     * Returns the width.
     *
     * @return width
     */
    int getWidth();

    /**
     * Returns the height.
     *
     * @return height
     */
    int getHeight();

    /**
     * Asks whatever displays this canvas to redraw, so that pixel writes become visible.
     */
    void repaint();

    /**
     * The scale setValue and setSpan use to turn an int value into a color.
     */
    ColorScale getColorScale();

    /**
     * Releases the image and its drawing resources; do not draw afterwards.
     */
    void dispose();
}
