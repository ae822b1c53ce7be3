/*
 * Paints each list or combo-box cell with one reused panel: a palette strip on the left and the
 * palette's name beside it, both reset on every call.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.palette.Palette;
import com.daltevex.palette.PaletteFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Shows a palette in a list or combo box: its strip and its name from the palette factory.
 */
public class PaletteCellRenderer extends JPanel implements ListCellRenderer {
    private final PaletteView view = new PaletteView();
    private final JLabel label = new JLabel();

    public PaletteCellRenderer() {
        super(new BorderLayout(4, 0));
        // A fixed preferred size keeps every strip the same width, so names line up whatever their
        // length.
        view.setPreferredSize(new Dimension(60, 14));
        add(view, BorderLayout.WEST);
        add(label, BorderLayout.CENTER);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // A null value gives an empty name; any other value must be a Palette, or the casts fail.
        view.setPalette((Palette) value);
        label.setText(value == null ? "" : PaletteFactory.getDefault().getName((Palette) value));
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        // The same panel is returned for every cell, so everything it shows must be set again on
        // each call.
        return this;
    }
}
