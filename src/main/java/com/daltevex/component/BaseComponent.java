/*
 * Lightweight AWT component that paints by filling its whole area with the background color and
 * counts a point as inside only when it lies within its own width and height. update goes straight
 * to paint through PaintHelper, so no separate clearing pass runs first. The contains, locate and
 * getComponentAt overloads all reduce to inside, so hit testing returns this component or null and
 * never looks at children.
 */
package com.daltevex.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class BaseComponent extends Component implements Paintable {
    private boolean ready = false;
    private Insets insets = new Insets(0, 0, 0, 0);

    @Override
    public String getName() {
        // A component with no name set reports its class name plus its hex identity hash, so
        // callers never get null.
        String name = super.getName();
        if (name == null) {
            name = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }
        return name;
    }

    @Override
    public void update(Graphics graphics) {
        PaintHelper.paint(this, graphics);
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.setColor(getBackground());
        graphics.fillRect(0, 0, getSize().width, getSize().height);
    }

    @Override
    public boolean contains(int x, int y) {
        return inside(x, y);
    }

    @Override
    public boolean inside(int x, int y) {
        Dimension size = getSize();
        // Coordinates are local, with (0,0) at the top-left and the right and bottom edges
        // exclusive: for width 10, x=9 is inside and x=10 is not.
        if (x >= 0 && x < size.width && y >= 0 && y < size.height) {
            return true;
        }
        return false;
    }

    @Override
    public boolean contains(Point point) {
        return contains(point.x, point.y);
    }

    @Override
    public Component getComponentAt(int x, int y) {
        return locate(x, y);
    }

    @Override
    public Component locate(int x, int y) {
        return contains(x, y) ? this : null;
    }

    @Override
    public Component getComponentAt(Point point) {
        return getComponentAt(point.x, point.y);
    }

    @Override
    public void setVisible(boolean visible) {
        // Returns early when visibility is unchanged, so no repaint or invalidate is triggered.
        if (visible == isVisible()) {
            return;
        }
        super.setVisible(visible);

        // The parent repaints this component's area, which uncovers what lay beneath when hiding
        // and draws the component when showing.
        Container parent = getParent();
        if (parent != null) {
            Rectangle bounds = getBounds();
            parent.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
        }

        invalidate();
    }
}
