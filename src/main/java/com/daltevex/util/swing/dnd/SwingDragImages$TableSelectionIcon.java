/*
 * Builds a table's drag-image clip as the union of the rectangles, intercell spacing included, of
 * every selected cell, found by testing each row and column; 100 rows by 5 columns means 500
 * checks.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.geom.Area;

import javax.swing.JTable;

class SwingDragImages$TableSelectionIcon extends SwingDragImages$SelectionIcon {

    public SwingDragImages$TableSelectionIcon(JTable table) {
        super(table);
    }

    @Override
    protected Area getClip(Component component) {
        JTable table = (JTable) component;
        Area clip = new Area();
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                if (table.isCellSelected(row, column)) {
                    Rectangle rect = table.getCellRect(row, column, true);
                    clip.add(new Area(rect));
                }
            }
        }

        return clip;
    }
}
