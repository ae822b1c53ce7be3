package com.daltevex.helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class SwingHelper {

    /**
     * Method to return the JLayeredPane that is the ancestor of the component passed in. Walking up the
     * ancestors, the algorithm used is:
     *
     * <ul>
     *   <li>If an ancestor is a JLayeredPane, return it
     *   <li>If an ancestor is a JRootPane not inside a JInternalFrame, return the value of
     *       {@link javax.swing.JRootPane#getLayeredPane()}
     *   <li>If an ancestor is a Window or JApplet, return null
     * </ul>
     *
     * @param component a component
     * @return the containing JLayeredPane
     */
    public static JLayeredPane getLayeredPane2(final Component component) {
        // The search starts at the parent, so a component that is itself a JLayeredPane is not
        // returned.
        JLayeredPane result = null;
        Container p = component.getParent();
        while (p != null) {
            if (p instanceof JLayeredPane) {
                result = (JLayeredPane) p;
                break;
            }
            // A root pane inside an internal frame is passed over, so the desktop pane above it,
            // which is a JLayeredPane, is found instead of the frame's own.
            if (p instanceof JRootPane) {
                if (!(p.getParent() instanceof JInternalFrame)) {
                    return ((JRootPane) p).getLayeredPane();
                }
            } else if (p instanceof Window || p instanceof JApplet) {
                // Result is always null here, because a layered pane found earlier breaks out of
                // the loop first.
                return result;
            }
            p = p.getParent();
        }
        return result;
    }

    /**
     * Convert screen coordinates into the parent component's coordinate system
     *
     * @param component a component
     * @param sx x-coordinate
     * @param sy y-coordinate
     * @return the point converted into the parent component's coordinate system
     */
    public static Point convertScreenLocationToParent(final Container component, int sx, int sy) {
        // The loop only checks that a Window ancestor exists and throws Error when the component
        // is detached. The point is converted relative to the component itself.
        Container c2 = component;
        for (; ; c2 = c2.getParent()) {
            if (c2 == null) {
                throw new Error("convertScreenLocationToParent: no window ancestor");
            }
            if (c2 instanceof Window) {
                final Point p = new Point(sx, sy);
                SwingUtilities.convertPointFromScreen(p, component);
                return p;
            }
        }
    }

    /**
     * Method to center a component in a container
     *
     * @param container the container
     * @param component the component
     */
    public static void centerComponent(final Container container, final Component component) {
        final Dimension componentSize = component.getPreferredSize();
        final Dimension containerSize = container.getSize();

        // Example: container width 200 and component width 50 give x = 75. When the component is
        // larger, the offset is negative and integer division truncates toward zero, so -5 gives
        // -2.
        final int diffWidth = containerSize.width - componentSize.width;
        final int diffHeight = containerSize.height - componentSize.height;
        component.setBounds(diffWidth / 2, diffHeight / 2, componentSize.width, componentSize.height);

        // Lay out the container again
        container.validate();
    }
}
