/*
 * Builds a list's drag-image clip as the union of the cell bounds of its selected rows, so only
 * those rows show; an empty selection gives an empty area.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Component;
import java.awt.geom.Area;

import javax.swing.JList;

class SwingDragImages$ListSelectionIcon extends SwingDragImages$SelectionIcon {

    public SwingDragImages$ListSelectionIcon(JList component) {
        super(component);
    }

    @Override
    protected Area getClip(Component component) {
        JList list = (JList) component;

        Area clip = new Area();
        int[] indices = list.getSelectedIndices();
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            clip.add(new Area(list.getCellBounds(index, index)));
        }

        return clip;
    }
}
