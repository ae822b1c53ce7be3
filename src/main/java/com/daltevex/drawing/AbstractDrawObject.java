/*
 * Base for drawable shapes that keeps a settable color, starting from a fixed default, and leaves
 * the mapping to the screen to each subclass.
 */
package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystem;

import java.awt.Color;
import java.awt.Graphics;

public abstract class AbstractDrawObject implements DrawObject {
    public abstract void draw(Graphics g, CoordinateSystem coordinateSystem);

    private Color color = new Color(0x5a78a0);

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
