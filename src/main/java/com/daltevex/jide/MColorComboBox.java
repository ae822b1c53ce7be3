/*
 * A combo box over a fixed list of colours, drawn by a renderer that shows each colour's encoded
 * text beside a small swatch icon. setSelectedColor appends a colour that is not yet listed before
 * selecting it, so the selection has a matching item. A null colour is not added and only clears
 * the selection.
 */
package com.daltevex.jide;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import com.daltevex.color.ColorCodec;

/**
 * Colour picker combo box, standing for JIDE's ColorComboBox (not in jide-oss): a list of common
 * colours; a colour that is set and not in the list is added to it.
 */
public class MColorComboBox extends JComboBox {

    /**
     * Items are matched with Color.equals, so a new Color with the same RGB and alpha as one of
     * these counts as listed and is not added again.
     */
    private static final Color[] COLORS = {
            Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY, Color.WHITE,
            Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.PINK,
            new Color(0x8b0000), new Color(0x006400), new Color(0x00008b), new Color(0x8b4513), new Color(0x800080)};

    public MColorComboBox() {
        super(COLORS);
        setRenderer(new ColorCellRenderer());
    }

    public Color getSelectedColor() {
        // Null when nothing is selected.
        return (Color) getSelectedItem();
    }

    public void setSelectedColor(Color color) {
        // The cast relies on the model that the array constructor builds, which is a
        // DefaultComboBoxModel.
        if (color != null && ((DefaultComboBoxModel) getModel()).getIndexOf(color) < 0) {
            addItem(color);
        }
        setSelectedItem(color);
    }

    static class ColorCellRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The label gets the encoded text instead of the Color itself; a null value shows
            // empty text with no icon.
            final JLabel label = (JLabel) super.getListCellRendererComponent(list, value == null ? "" : ColorCodec.encode((Color) value), index, isSelected, cellHasFocus);
            label.setIcon(value == null ? null : new Swatch((Color) value));
            return label;
        }
    }

    /**
     * A filled square of one colour.
     */
    public static class Swatch implements Icon {
        private final Color color;

        public Swatch(Color color) {
            this.color = color;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            // The fill covers the whole 14 by 12 area, then the outline is drawn one pixel smaller
            // so it stays inside the icon.
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(Color.DARK_GRAY);
            g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        }

        public int getIconWidth() {
            return 14;
        }

        public int getIconHeight() {
            return 12;
        }
    }
}
