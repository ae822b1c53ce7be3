package com.daltevex.canvas;

import com.daltevex.color.ColorMap;

import java.awt.Image;

/**
 * Drawing target using indexed colors from a color map.
 */
public interface Canvas {
    /**
     * Sets the pixel at <code>x</code>,<code>y</code> to color map index
     * <code>index</code>.
     *
     * @param x horizontal position
     * @param y vertical position
     * @param index index in the color map
     */
    void setIndexedPixel(int x, int y, int index);

    /**
     * Fills the rect with color map index <code>index</code>.
     *
     * @param x1 start horizontal position
     * @param y1 start vertical position
     * @param x2 end horizontal position
     * @param y2 end vertical position
     * @param index index in the color map
     */
    void fillIndexedRect(int x1, int y1, int x2, int y2, int index);

    /**
     * Fills the row with color map index <code>index</code>.
     *
     * @param x1 start horizontal position
     * @param x2 end horizontal position
     * @param y vertical position
     * @param index index in the color map
     */
    void fillIndexedSpan(int x1, int x2, int y, int index);

    /**
     * Fills the canvas with color map index <code>index</code>.
     *
     * @param index index in the color map
     */
    void fillIndexed(int index);

    /**
     * Returns the canvas as image.
     *
     * @return the canvas as image
     */
    Image getImage();

    /**
     * Returns the width of the canvas.
     *
     * @return the width
     */
    int getWidth();

    /**
     * Returns the height of the canvas.
     *
     * @return the height
     */
    int getHeight();

    /**
     * Refreshes the canvas.
     */
    void refresh();

    /**
     * Returns the color map.
     *
     * @return the color map
     */
    ColorMap getColorMap();

    /**
     * Disposes the canvas.
     */
    void dispose();
}
