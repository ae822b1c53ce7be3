package com.daltevex.util.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a colour value as a swatch filling the cell, framed in the table's selection or
 * background colour, with its RGB values as tool tip. A non-colour value shows an empty cell.
 */
public class ColorTableCellRenderer extends JLabel implements TableCellRenderer {

    public ColorTableCellRenderer() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        final Color frame = isSelected ? table.getSelectionBackground() : table.getBackground();
        if (value instanceof Color) {
            final Color color = (Color) value;
            setBackground(color);
            setToolTipText("RGB " + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        } else {
            setBackground(frame);
            setToolTipText(null);
        }
        setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, hasFocus ? table.getSelectionBackground().darker() : frame));
        return this;
    }
}
