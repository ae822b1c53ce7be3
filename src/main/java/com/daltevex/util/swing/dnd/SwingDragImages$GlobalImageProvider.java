/*
 * Shows a ghosted image of the dragged selection for drags run through the default drag source,
 * when the source is a drag-enabled tree, table, list, text component or color chooser. The
 * constructor registers the object as both drag and motion listener. dragEnter, dragOver,
 * dropActionChanged and dragMouseMoved each first call check, which builds the image once per
 * drag, and then move the image to the event location. dragDropEnd removes the image or sends it
 * back and clears it for the next drag.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * Provides drag images for selections of JColorChoosers and JComponents
 */
class SwingDragImages$GlobalImageProvider implements DragSourceListener, DragSourceMotionListener {

    /**
     * Image for the drag in progress; null between drags and while the source is unsupported, so
     * check keeps retrying on later events.
     */
    private GhostedDragImage ghostedImage;

    public SwingDragImages$GlobalImageProvider() {
        DragSource.getDefaultDragSource().addDragSourceListener(this);
        DragSource.getDefaultDragSource().addDragSourceMotionListener(this);
    }

    /**
     * Does nothing once an image exists or when the source is not a JComponent; a source that
     * matches no branch, or has drag disabled, leaves the image null.
     */
    private void check(DragSourceDragEvent e) {
        Component dragSource = e.getDragSourceContext().getComponent();

        if (ghostedImage == null && dragSource instanceof JComponent) {
            JComponent dragSourceComponent = (JComponent) dragSource;

            // offset of the component's origin relative to the mouse location
            Point location = e.getLocation();
            Point componentLocation = dragSourceComponent.getLocationOnScreen();
            // Example: component at screen (100, 200) and mouse at (130, 210) give offset (-30,
            // -10), the step from the mouse to the component's top-left corner.
            Point offset = new Point(componentLocation.x - location.x, componentLocation.y - location.y);

            Icon selectionIcon = null;

            boolean drawTransparent = false;
            if (dragSource instanceof JTree) {
                JTree tree = (JTree) dragSourceComponent;
                if (tree.getDragEnabled()) {
                    selectionIcon = new SwingDragImages$TreeSelectionIcon(tree);
                }
            } else if (dragSource instanceof JTable) {
                JTable table = (JTable) dragSourceComponent;
                if (table.getDragEnabled()) {
                    selectionIcon = new SwingDragImages$TableSelectionIcon(table);
                }
            } else if (dragSource instanceof JList) {
                JList list = (JList) dragSourceComponent;
                if (list.getDragEnabled()) {
                    selectionIcon = new SwingDragImages$ListSelectionIcon(list);
                }
            } else if (dragSource instanceof JTextComponent) {
                JTextComponent textComponent = (JTextComponent) dragSourceComponent;
                if (textComponent.getDragEnabled()) {
                    selectionIcon = new SwingDragImages$TextSelectionIcon(textComponent);
                }
            } else if (dragSource instanceof JColorChooser) {
                drawTransparent = true;
                JColorChooser colorChooser = (JColorChooser) dragSourceComponent;
                if (colorChooser.getDragEnabled()) {
                    selectionIcon = new SwingDragImages$ColorSelectionIcon(colorChooser);

                    // The color icon is centered on the mouse instead: its 16 by 16 size gives
                    // offset (-8, -8).
                    offset.x = -selectionIcon.getIconWidth() / 2;
                    offset.y = -selectionIcon.getIconHeight() / 2;
                }
            }

            if (selectionIcon != null) {
                ghostedImage = new GhostedDragImage((JComponent) dragSource, e.getLocation(), selectionIcon, offset);

                if (drawTransparent) {
                    // Color chooser drags pass alpha 1 to the image; the other sources keep its
                    // default.
                    ghostedImage.setAlpha(1);
                }
            }
        }
    }

    public void dragEnter(DragSourceDragEvent e) {
        check(e);
        if (ghostedImage != null) {
            ghostedImage.move(e.getLocation());
        }
    }

    public void dragOver(DragSourceDragEvent e) {
        check(e);
        if (ghostedImage != null) {
            ghostedImage.move(e.getLocation());
        }
    }

    public void dropActionChanged(DragSourceDragEvent e) {
        check(e);
        if (ghostedImage != null) {
            ghostedImage.move(e.getLocation());
        }
    }

    public void dragDropEnd(DragSourceDropEvent e) {
        if (ghostedImage != null) {
            // A failed drop sends the image back to its origin; a successful one just removes it.
            if (e.getDropSuccess()) {
                ghostedImage.dispose();
            } else {
                ghostedImage.returnToOrigin();
            }
            // Cleared so the next drag builds a fresh image from its own source.
            ghostedImage = null;
        }
    }

    /**
     * Leaving a drop target keeps the image showing; only dragDropEnd removes it.
     */
    public void dragExit(DragSourceEvent dse) {
    }

    public void dragMouseMoved(DragSourceDragEvent dsde) {
        check(dsde);
        if (ghostedImage != null) {
            ghostedImage.move(dsde.getLocation());
        }
    }
}
