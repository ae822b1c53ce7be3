/*
 * Static helpers for placing components: finding the layered pane above a component, converting
 * screen coordinates into a container's space, and centering a component in its parent.
 */
package com.daltevex.util.swing;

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

public class SwingUtil {

	public static JLayeredPane findLayeredPane(Component c) {
		Container p;
		JLayeredPane retval = null;
		// The search starts at the parent, so c itself is never returned. A root pane inside an
		// internal frame is skipped and the walk continues upward. Reaching a Window or applet
		// first ends the search with null.
		for (p = c.getParent(); p != null; p = p.getParent()) {
			if (p instanceof JLayeredPane) {
				retval = (JLayeredPane) p;
				break;
			} else if (p instanceof JRootPane) {
				if (!(p.getParent() instanceof JInternalFrame))
					return ((JRootPane) p).getLayeredPane();
			} else if (p instanceof Window || p instanceof JApplet)
				return retval;
		}
		return retval;
	}

	/**
	 * Converts a screen location to a location in the specified container.
	 */
	public static Point convertScreenLocation(Container c, int x, int y) {
		Container p;
		// The walk only confirms that a Window ancestor exists; without one, an Error is thrown
		// instead of converting.
		for (p = c; p != null; p = p.getParent()) {
			if (p instanceof Window) {
				Point p2 = new Point(x, y);
				SwingUtilities.convertPointFromScreen(p2, c);
				return p2;
			}
		}
		throw new Error("convertScreenLocationToParent: no window ancestor");
	}

	/**
	 * Layout component centered in container.
	 */
	public static void centerComponent(Container parent, Component component) {
		Dimension componentSize = component.getPreferredSize();
		Dimension containerSize = parent.getSize();

		// Example: an 800x600 parent and a 200x100 preferred size give bounds at (300, 250); a
		// component larger than its parent gets negative offsets.
		int diffw = containerSize.width - componentSize.width;
		int diffh = containerSize.height - componentSize.height;

		component.setBounds(diffw / 2, diffh / 2,
				componentSize.width, componentSize.height);
	}
}
