/*
 * Contract for a collection of draw objects that are rendered together through the container's
 * coordinate system.
 */
package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystem;

import java.awt.Graphics;

public interface DrawContainer {
    void setCoordinateSystem(CoordinateSystem coordinateSystem);

    void addDrawObject(DrawObject drawObject);

    void draw(Graphics g);

    void clear();
}
