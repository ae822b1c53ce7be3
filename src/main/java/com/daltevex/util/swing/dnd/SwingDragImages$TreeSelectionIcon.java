/*
 * Builds a drag image of a tree that shows only its selected rows: the superclass constructor
 * calls getClip, which joins the selected rows' bounds into one area, and the whole tree is then
 * painted through that clip.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.util.Arrays;

import javax.swing.JTree;

class SwingDragImages$TreeSelectionIcon extends SwingDragImages$SelectionIcon {

    public SwingDragImages$TreeSelectionIcon(JTree tree) {
        super(tree);
    }

    /**
     * The clip is the union of the selected rows' bounds, taken in ascending row order.
     */
    @Override
    protected Area getClip(Component component) {
        JTree tree = (JTree) component;
        int[] rows = tree.getSelectionRows();
        // A null row array gives an empty clip, so none of the tree is painted.
        if (rows == null) {
            return new Area();
        }

        Arrays.sort(rows);

        Area clip = new Area();
        for (int i = 0; i < rows.length; i++) {
            Rectangle rect = tree.getRowBounds(rows[i]);
            clip.add(new Area(rect));
        }

        return clip;
    }

}
