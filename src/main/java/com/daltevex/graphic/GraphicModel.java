/*
 * Contract for anything that reports an integer width and height.
 */
package com.daltevex.graphic;

public interface GraphicModel {
    public int getWidth();

    public int getHeight();
}
