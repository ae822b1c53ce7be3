/*
 * Lightweight AWT component that fills its whole area with its background color and treats its own
 * bounds as its only hit area. update goes straight to paint, which does the filling itself.
 */
package com.daltevex.paint;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Paintable component.
 *
 */
public abstract class PaintableComponent extends Component implements Paintable {
    private boolean dirty = false;

    public PaintableComponent() {
        super();
    }

    /**
     * Without a set name, falls back to the class name plus the hex hash code, so a name is always
     * returned.
     */
    public String getName() {
        String name = super.getName();

        if (name == null)
            name = getClass().getName() + "@" + Integer.toHexString(hashCode());

        return name;
    }

    /**
     * Calls {@link #paint(Graphics)}.
     *
     * @param g the specified Graphics window
     */
    public void update(Graphics g) {
        PaintUtil.paintTo(this, g);
    }

    /**
     * Paints the component with the background color.
     *
     * @param g the specified Graphics window
     */
    public void paint(Graphics g) {
        backgroundColor:
        {
            g.setColor(this.getBackground());
            g.fillRect(0, 0, this.getSize().width, this.getSize().height);
        }
    }


    public boolean contains(int x, int y) {
        return inside(x, y);
    }

    private Insets margins = new Insets(0, 0, 0, 0);

    /**
     * Uses local coordinates with half-open bounds: for size 10 by 5, (9,4) is inside and (10,0)
     * is not.
     */
    public boolean inside(int x, int y) {
        Dimension d = getSize();
        return (x >= 0) && (x < d.width) && (y >= 0) && (y < d.height);
    }

    public boolean contains(Point p) {
        return contains(p.x, p.y);
    }

    public Component getComponentAt(int x, int y) {
        return locate(x, y);
    }

    /**
     * No children are searched: the result is this component or null.
     */
    public Component locate(int x, int y) {
        return contains(x, y) ? this : null;
    }

    public Component getComponentAt(Point p) {
        return getComponentAt(p.x, p.y);
    }

    public void setVisible(boolean b) {
        // Acts only on a real change. The parent repaints the area the component covers so it is
        // drawn or cleared, and invalidate marks the layout stale.
        if (b != isVisible()) {
            super.setVisible(b);
            Container cont = getParent();
            if (cont != null) {
                Rectangle r = getBounds();
                cont.repaint(r.x, r.y, r.width, r.height);
            }
            invalidate();
        }
    }
}
