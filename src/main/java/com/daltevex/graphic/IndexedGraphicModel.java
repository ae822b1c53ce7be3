/*
 * Final graphic model extending AbstractGraphicModel rather than AbstractDirectGraphicModel; its
 * final getters return private width and height.
 */
package com.daltevex.graphic;

public final class IndexedGraphicModel extends AbstractGraphicModel {
    private int width;
    private int height;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
