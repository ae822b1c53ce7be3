/*
 * Draws a color chooser's drag image as a 16 by 16 square in the chooser's current color with a
 * black outline; the color is captured while the base constructor computes the clip, before any
 * prerendered paint.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.geom.Area;

import javax.swing.JColorChooser;

class SwingDragImages$ColorSelectionIcon extends SwingDragImages$SelectionIcon {

    /**
     * Written by getClip while the base constructor runs, before this class's initializers; an
     * initializer here would reset it afterwards.
     */
    private Color color;

    public SwingDragImages$ColorSelectionIcon(JColorChooser component) {
        super(component);
    }

    @Override
    protected Area getClip(Component component) {
        JColorChooser chooser = (JColorChooser) component;
        color = chooser.getColor();
        return super.getClip(component);
    }

    @Override
    protected void paint(Graphics graphics, int dx, int dy) {
        graphics = graphics.create(dx, dy, getIconWidth(), getIconHeight());
        graphics.setColor(color);
        graphics.fillRect(0, 0, getIconWidth(), getIconHeight());
        graphics.setColor(Color.black);
        // Width minus one keeps the outline inside the 16 pixels, since drawRect covers width plus
        // one columns.
        graphics.drawRect(0, 0, getIconWidth() - 1, getIconHeight() - 1);
        graphics.dispose();
    }

    @Override
    public int getIconWidth() {
        return 16;
    }

    @Override
    public int getIconHeight() {
        return 16;
    }

}
