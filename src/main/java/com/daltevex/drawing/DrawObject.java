/*
 * Contract for a colored shape that maps its own data values to screen pixels when drawn.
 */
package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystem;

import java.awt.Color;
import java.awt.Graphics;

public interface DrawObject {
    void draw(Graphics g, CoordinateSystem coordinateSystem);

    void setColor(Color color);
}
