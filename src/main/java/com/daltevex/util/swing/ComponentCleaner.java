/*
 * Recursively strips a component tree before it is discarded. Each child is cleaned depth-first
 * and then removed from its parent, after which the container drops its Disposable state, Swing
 * properties and listeners, releases its native peer and empties itself. Components that are not
 * Containers are left untouched. Root pane containers get an extra first pass over their children
 * and a null content pane layout, and JFrames also have their panes and menu bar cleaned.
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

public class ComponentCleaner {

    /**
     * A null argument returns at once; otherwise the tree is modified in place, leaving each
     * visited container empty and without the listeners removed below.
     */
    public static void cleanComponent(Component baseComponent) {
        if (baseComponent == null) {
            return;
        }

        if (baseComponent instanceof Container) {
            if (baseComponent instanceof RootPaneContainer) {
                // Handle RootPaneContainer
                Container cont = (Container) baseComponent;
                int numChildren = cont.getComponentCount();
                // Children are captured in an array first because each remove shifts the
                // container's indices; walking the array still reaches every child.
                Component[] childComponents = cont.getComponents();
                for (int i = 0; i < numChildren; i++) {
                    // Cleaning before removing strips each descendant while it is still attached;
                    // the recursion stops at containers with no children.
                    cleanComponent(childComponents[i]);
                    cont.remove(childComponents[i]);
                }
                ((RootPaneContainer) cont).getContentPane().setLayout(null);

            }
            {
                Container cont = (Container) baseComponent;
                // Counted again because the root pane pass above may already have emptied this
                // container, in which case the loop does nothing.
                int numChildren = cont.getComponentCount();
                Component[] childComponents = cont.getComponents();

                for (int i = 0; i < numChildren; i++) {
                    cleanComponent(childComponents[i]);
                    cont.remove(childComponents[i]);
                }
                
                if (cont instanceof Disposable) {
                    ((Disposable) cont).dispose();
                }
                if (cont instanceof JComponent) {
                    // try to avoid memory leaks
                    JComponent component = (JComponent) cont;
                    component.setBorder(null);
                    component.setActionMap(null);
                    try {
                        component.setComponentPopupMenu(null);
                    } catch (NoSuchMethodError e) {
                        // method not available on this runtime
                    }
                    component.setTransferHandler(null);
                    component.setBorder(null);
                }

                // Each getter returns an array of the registered listeners, so removing entries
                // while iterating over that array is allowed.
                for (PropertyChangeListener l : cont.getPropertyChangeListeners()) {
                    cont.removePropertyChangeListener(l);
                }
                for (ComponentListener l : cont.getComponentListeners()) {
                    cont.removeComponentListener(l);
                }
                for (FocusListener l : cont.getFocusListeners()) {
                    cont.removeFocusListener(l);
                }
                for (KeyListener l : cont.getKeyListeners()) {
                    cont.removeKeyListener(l);
                }
                for (MouseListener l : cont.getMouseListeners()) {
                    cont.removeMouseListener(l);
                }
                for (MouseMotionListener l : cont.getMouseMotionListeners()) {
                    cont.removeMouseMotionListener(l);
                }

                // removeNotify releases the native screen resources before removeAll drops any
                // children that are left.
                cont.removeNotify();
                cont.removeAll();

                if (cont instanceof Frame) {
                    Frame frame = (Frame) cont;
                    for (WindowListener l : frame.getWindowListeners()) {
                        frame.removeWindowListener(l);
                    }
                    for (WindowStateListener l : frame.getWindowStateListeners()) {
                        frame.removeWindowStateListener(l);
                    }
                    for (WindowFocusListener l : frame.getWindowFocusListeners()) {
                        frame.removeWindowFocusListener(l);
                    }
                    // The panes are fetched through the frame's getters and cleaned even if
                    // earlier passes reached them, which repeats only the resets on already empty
                    // containers.
                    if (cont instanceof JFrame) {
                        JFrame jFrame = (JFrame) frame;
                        if (jFrame.getRootPane() != null) {
                            cleanComponent(jFrame.getRootPane());
                        }
                        if (jFrame.getContentPane() != null) {
                            cleanComponent(jFrame.getContentPane());
                        }
                        if (jFrame.getLayeredPane() != null) {
                            cleanComponent(jFrame.getLayeredPane());
                        }
                        if (jFrame.getJMenuBar() != null) {
                            cleanComponent(jFrame.getJMenuBar());
                        }
                        jFrame.setJMenuBar(null);
                        jFrame.setMenuBar(null);
                    }
                }

            }
        }
    }
}
