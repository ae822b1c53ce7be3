/*
 * Final direct graphic model; getWidth and getHeight return its private width and height fields.
 */
package com.daltevex.graphic;

public final class AlphaGraphicModel extends AbstractDirectGraphicModel {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
