/*
 * Tears down a component tree recursively. Each container's children are disposed depth first and
 * detached before the container's own Swing state and listeners are cleared. A null component or
 * one that is not a container is left untouched. Root pane holders get a pass over their direct
 * children before the common steps. A JFrame also has its window listeners removed, then its root,
 * content and layered panes and menu bar disposed.
 */
package com.daltevex.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

public class ComponentDisposer {

	public static void disposeComponent(Component component) {
		if (component == null) {
			return;
		}

		if (component instanceof Container) {
			// Windows and other root pane holders have their direct children disposed and detached
			// first; the listener and Frame steps below then run for them too.
			if (component instanceof RootPaneContainer) {
				Container container = (Container) component;
				// The child array is taken once before any removal, so removing children inside
				// the loop does not shift the entries being walked.
				int count = container.getComponentCount();
				Component[] children = container.getComponents();
				for (int i = 0; i < count; i++) {
					disposeComponent(children[i]);
					container.remove(children[i]);
				}
				((RootPaneContainer) container).getContentPane().setLayout(null);
			}

			Container container = (Container) component;
			int count = container.getComponentCount();
			Component[] children = container.getComponents();

			for (int i = 0; i < count; i++) {
				disposeComponent(children[i]);
				container.remove(children[i]);
			}

			// Containers implementing Disposable release their own resources only after all their
			// children have been disposed and removed.
			if (container instanceof Disposable) {
				((Disposable) container).dispose();
			}

			if (container instanceof JComponent) {
				JComponent c = (JComponent) container;
				c.setBorder(null);
				c.setActionMap(null);
				// The call is guarded so that a runtime without this method raises
				// NoSuchMethodError, which is swallowed so the remaining cleanup still runs.
				try {
					c.setComponentPopupMenu(null);
				} catch (NoSuchMethodError e) {
					// method not available on this runtime
				}
				c.setTransferHandler(null);
				c.setBorder(null);
			}

			// Each get...Listeners call returns an array, so removing listeners while looping over
			// it does not disturb the loop.
			for (PropertyChangeListener listener : container.getPropertyChangeListeners()) {
				container.removePropertyChangeListener(listener);
			}
			for (ComponentListener listener : container.getComponentListeners()) {
				container.removeComponentListener(listener);
			}
			for (FocusListener listener : container.getFocusListeners()) {
				container.removeFocusListener(listener);
			}
			for (KeyListener listener : container.getKeyListeners()) {
				container.removeKeyListener(listener);
			}
			for (MouseListener listener : container.getMouseListeners()) {
				container.removeMouseListener(listener);
			}
			for (MouseMotionListener listener : container.getMouseMotionListeners()) {
				container.removeMouseMotionListener(listener);
			}
			
			// The peer is released before removeAll detaches any children still attached at this
			// point.
			container.removeNotify();
			container.removeAll();

			// Window, window state and window focus listeners are cleared only for Frame
			// instances; other windows keep theirs.
			if (container instanceof Frame) {
				Frame f = (Frame) container;
				for (WindowListener listener : f.getWindowListeners()) {
					f.removeWindowListener(listener);
				}
				for (WindowStateListener listener : f.getWindowStateListeners()) {
					f.removeWindowStateListener(listener);
				}
				for (WindowFocusListener listener : f.getWindowFocusListeners()) {
					f.removeWindowFocusListener(listener);
				}

				if (container instanceof JFrame) {
					JFrame jframe = (JFrame) f;
					// Each pane is checked for null before recursing, although disposeComponent
					// also returns at once on null.
					if (jframe.getRootPane() != null) {
						disposeComponent(jframe.getRootPane());
					}
					if (jframe.getContentPane() != null) {
						disposeComponent(jframe.getContentPane());
					}
					if (jframe.getLayeredPane() != null) {
						disposeComponent(jframe.getLayeredPane());
					}
					if (jframe.getJMenuBar() != null) {
						disposeComponent(jframe.getJMenuBar());
					}
					// Both the Swing and the AWT menu bar are cleared, so the frame keeps no menu
					// reference.
					jframe.setJMenuBar(null);
					jframe.setMenuBar(null);
				}

			}

		}
	}
}
