/*
 * Draws a table cell as a JComboBox that shows the cell's value as its selected item. The
 * foreground and background are chosen from the table's selection state and from whether the cell
 * is editable. A single combo box instance is returned for every cell, so each call must reset all
 * of the state it paints.
 */
package com.daltevex.util.swing.table;

import com.daltevex.color.ColorBlend;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer for the table that draws a combo box.
 */
public class ComboBoxTableCellRenderer extends JComboBox implements TableCellRenderer {

    public ComboBoxTableCellRenderer(final Object items[]) {
        super(items);
    }

    public Component getTableCellRendererComponent(final JTable table,
                                                   final Object obj,
                                                   final boolean selected,
                                                   final boolean hasFocus,
                                                   final int row,
                                                   final int column) {
        // The combo box is shared across cells, so the selection must be set on every call or a
        // previous cell's value would show.
        setSelectedItem(obj);
        if (selected) {
            setForeground(table.getSelectionForeground());
            // Editable and read-only cells get different backgrounds, so the cell's editability is
            // checked in both the selected and the unselected branch.
            if (table.isCellEditable(row, column)) {
                setBackground(table.getSelectionBackground());
            } else {
                // A read-only cell uses the selection background passed through ColorBlend.blend
                // with factor 0.96 instead of the plain color.
                setBackground(ColorBlend.blend(table.getSelectionBackground(), 0.96));
            }
        } else {
            setForeground(table.getForeground());
            if (table.isCellEditable(row, column)) {
                setBackground(table.getBackground());
            } else {
                setBackground(ColorBlend.blend(table.getBackground(), 0.96));
            }
        }
        // The same instance is returned each time, so the table paints it once per cell with the
        // settings just applied.
        return this;
    }
}
