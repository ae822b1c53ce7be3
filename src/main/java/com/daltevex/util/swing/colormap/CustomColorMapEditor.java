/*
 * Edits a colour map whose palette is an interpolated palette: a table lists the palette's entries
 * by value and colour, a combo box switches the palette's mode, another box sets the map's minimum
 * colour used for missing values, buttons add and remove entries, and a legend can be shown below.
 * Entry positions are fractions; toText and toPosition convert them to and from data units when
 * both data minimum and maximum are known. Each edit builds a new entry list, or sets one entry,
 * on the palette; the palette's listener then refreshes the table and mode box, so the table
 * always reads the palette's current entries through getEntries instead of keeping its own copy.
 * setColorMap has to be called before the table and buttons have anything to work on.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.InterpolatedPalette$Mode;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;
import com.jidesoft.utils.TypeUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Format;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Editor for a custom colour map: the entries (value and colour) of its own interpolated palette,
 * the palette's mode (ramps or bands) and the missing-values colour. Values are shown in data
 * units when the data range is known, otherwise as fractions 0..1.
 */
public class CustomColorMapEditor {
    private final JPanel mainPanel = new JPanel(new BorderLayout(0, 4));
    private final PaletteView paletteView = new PaletteView();
    /**
     * The box offers every mode of the palette's mode enum.
     */
    private final JComboBox modeBox = new JComboBox(InterpolatedPalette$Mode.values());
    final EntryTableModel entryModel = new EntryTableModel();
    private final JTable entryTable = new JTable(entryModel);
    private final MColorComboBox missingColor = new MColorComboBox();
    private final ColormapView colormapView = new ColormapView();

    private MutableColorMap colorMap;
    private InterpolatedPalette palette;
    private Class type;
    private Number minValue;
    private Number maxValue;
    private Format format;
    /**
     * One instance is kept so the listener removed from an old palette is the same object that was
     * added to it.
     */
    private final PaletteListener paletteListener = new EntriesUpdateListener();

    /**
     * @param showLegend whether the legend is part of the main panel; otherwise the caller shows
     *                   {@link #getLegend()} where it wants
     * @param includePdf not used by this editor (callers pass it to all editors alike)
     */
    public CustomColorMapEditor(boolean showLegend, boolean includePdf) {
        mainPanel.setOpaque(false);
        final JPanel top = new JPanel(new BorderLayout(4, 0));
        top.setOpaque(false);
        top.add(paletteView, BorderLayout.CENTER);
        top.add(modeBox, BorderLayout.EAST);
        mainPanel.add(top, BorderLayout.NORTH);

        // Colour cells show a swatch and are edited with a colour combo box.
        entryTable.setDefaultRenderer(Color.class, new ColorRenderer());
        entryTable.setDefaultEditor(Color.class, new DefaultCellEditor(new MColorComboBox()));
        // The row height is raised to at least 18 pixels but never lowered below the table's own
        // default.
        entryTable.setRowHeight(Math.max(entryTable.getRowHeight(), 18));
        final JScrollPane scrollPane = new JScrollPane(entryTable);
        scrollPane.setPreferredSize(new java.awt.Dimension(200, 110));
        mainPanel.add(scrollPane, BorderLayout.CENTER);

        final JPanel bottom = new JPanel(new BorderLayout(0, 2));
        bottom.setOpaque(false);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        buttons.setOpaque(false);
        buttons.add(new JButton(new AddAction()));
        buttons.add(new JButton(new RemoveAction()));
        buttons.add(new JLabel("Missing values"));
        buttons.add(missingColor);
        bottom.add(buttons, BorderLayout.NORTH);
        // When the legend is not shown here it is still built and updated, and callers take it
        // from getLegend.
        if (showLegend) {
            bottom.add(colormapView, BorderLayout.SOUTH);
        }
        mainPanel.add(bottom, BorderLayout.SOUTH);

        modeBox.addItemListener(new ModeListener());
        missingColor.addItemListener(new MissingColorListener());
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public ColormapView getLegend() {
        return colormapView;
    }

    /**
     * @param colorMap a map whose palette is an {@link InterpolatedPalette} of its own
     * @param type     the type of the values (dates are shown as dates)
     * @param minValue data minimum, or null
     * @param maxValue data maximum, or null
     * @param format   format of the values, or null
     */
    public void setColorMap(MutableColorMap colorMap, Class type, Number minValue, Number maxValue, Format format) {
        // Detaches from the old palette first; unlike the categorical editor there is no identity
        // check, so the same map is set up again in full.
        if (palette != null) {
            palette.removeListener(paletteListener);
        }
        this.colorMap = colorMap;
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        // The map's palette must be an InterpolatedPalette; any other palette makes this cast
        // fail.
        palette = colorMap == null ? null : (InterpolatedPalette) colorMap.getPalette();
        if (palette != null) {
            palette.addListener(paletteListener);
            // Setting the boxes here fires item events, but their listeners skip values equal to
            // the palette's mode and the map's minimum colour, so nothing is written back.
            modeBox.setSelectedItem(palette.getMode());
            missingColor.setSelectedColor(colorMap.getMinColor());
        }
        paletteView.setPalette(palette);
        colormapView.setColorMap(colorMap, minValue, maxValue, format);
        // The table is reloaded last, after the palette field has its new value, since every row
        // is read from it.
        entryModel.fireTableDataChanged();
    }

    final List getEntries() {
        // Returns a new list, so callers can change it without touching the palette; empty when
        // there is no palette.
        return palette == null ? new ArrayList() : new ArrayList(palette.getEntries());
    }

    final boolean hasRange() {
        // Both ends are needed; with either one missing, values show as raw fractions.
        return minValue != null && maxValue != null;
    }

    final String toText(double position) {
        // Maps a fraction into the data range: with minimum 100 and maximum 300, position 0.25
        // gives 150. For temporal types the result is read as milliseconds and shown as a Date.
        final double value = hasRange() ? minValue.doubleValue() + position * (maxValue.doubleValue() - minValue.doubleValue()) : position;
        final Object item = TypeUtils.isTemporalType(type) ? (Object) new Date((long) value) : (Object) value;
        return format != null ? format.format(item) : String.valueOf(item);
    }

    /**
     * @throws ParseException if the text is not a value of the format
     */
    final double toPosition(String text) throws ParseException {
        // Without a format the text is parsed as a Double; a failed parse throws ParseException
        // from a format or NumberFormatException from Double.valueOf, and setValueAt catches both.
        final Object item = format != null ? format.parseObject(text) : (Object) Double.valueOf(text);
        final double value = item instanceof Date ? ((Date) item).getTime() : ((Number) item).doubleValue();
        // The inverse of toText: "150" with range 100 to 300 gives 0.25; with no range the value
        // itself is the position.
        return hasRange() ? (value - minValue.doubleValue()) / (maxValue.doubleValue() - minValue.doubleValue()) : value;
    }

    /**
     * Replaces one entry of the palette by another (null for none) in a single change.
     */
    final void replaceEntry(InterpolatedPalette$Entry old, InterpolatedPalette$Entry entry) {
        final List entries = getEntries();
        // List.remove drops the first element equal to old.
        entries.remove(old);
        if (entry != null) {
            entries.add(entry);
        }
        // The whole list is set in one call, so the palette reports a single change rather than a
        // removal followed by an addition.
        palette.setEntries(entries);
    }

    class EntryTableModel extends AbstractTableModel {
        public int getRowCount() {
            // The count is read from the palette on each call, so it is 0 without a palette and
            // follows every palette change.
            return getEntries().size();
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Value" : "Color";
        }

        @Override
        public Class getColumnClass(int column) {
            return column == 0 ? String.class : Color.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return true;
        }

        public Object getValueAt(int row, int column) {
            final InterpolatedPalette$Entry entry = (InterpolatedPalette$Entry) getEntries().get(row);
            // The value column shows the position in data units when the range is known.
            return column == 0 ? toText(entry.getPosition()) : entry.getColor();
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            final InterpolatedPalette$Entry entry = (InterpolatedPalette$Entry) getEntries().get(row);
            if (column == 1) {
                // A colour edit keeps the entry's position; a value edit below keeps its colour.
                replaceEntry(entry, new InterpolatedPalette$Entry(entry.getPosition(), (Color) value));
            } else {
                try {
                    replaceEntry(entry, new InterpolatedPalette$Entry(toPosition((String) value), entry.getColor()));
                } catch (ParseException | NumberFormatException e) {
                    // Not a value: the entry stays where it was.
                }
            }
        }
    }

    static class ColorRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The empty string replaces the colour's text, so the cell shows only the swatch icon.
            super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
            setIcon(value == null ? null : new MColorComboBox.Swatch((Color) value));
            return this;
        }
    }

    /**
     * Adds an entry in the middle of the widest gap between entries, in the palette's colour there.
     */
    class AddAction extends AbstractAction {
        AddAction() {
            super("Add");
        }

        public void actionPerformed(ActionEvent e) {
            final List entries = getEntries();
            // At least two entries are needed to form a gap.
            if (palette == null || entries.size() < 2) {
                return;
            }
            // Pairs are taken in list order and the strict comparison keeps the first of equal
            // gaps; positions 0, 0.2 and 1 give gaps 0.2 and 0.8, so the new entry goes at 0.6.
            double middle = 0;
            double widest = -1;
            for (int i = 1; i < entries.size(); i++) {
                final double from = ((InterpolatedPalette$Entry) entries.get(i - 1)).getPosition();
                final double to = ((InterpolatedPalette$Entry) entries.get(i)).getPosition();
                if (to - from > widest) {
                    widest = to - from;
                    middle = (from + to) / 2;
                }
            }
            // The new entry takes the colour the palette already gives at that position.
            palette.setEntry(middle, palette.colorAt(middle));
        }
    }

    /**
     * Removes the chosen entry; the last two stay.
     */
    class RemoveAction extends AbstractAction {
        RemoveAction() {
            super("Remove");
        }

        public void actionPerformed(ActionEvent e) {
            // Table rows and getEntries share one order, since the model reads its rows from
            // getEntries.
            final int row = entryTable.getSelectedRow();
            // Removal is refused when only two entries are left, or when no row is chosen.
            if (palette != null && row >= 0 && getEntries().size() > 2) {
                replaceEntry((InterpolatedPalette$Entry) getEntries().get(row), null);
            }
        }
    }

    class ModeListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Skips a mode equal to the palette's, such as one set by the palette listener, so no
            // change is written back.
            if (e.getStateChange() == ItemEvent.SELECTED && palette != null && palette.getMode() != modeBox.getSelectedItem()) {
                palette.setMode((InterpolatedPalette$Mode) modeBox.getSelectedItem());
            }
        }
    }

    class MissingColorListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED && colorMap != null
                    && !missingColor.getSelectedColor().equals(colorMap.getMinColor())) {
                colorMap.setMinColor(missingColor.getSelectedColor());
            }
        }
    }

    class EntriesUpdateListener implements PaletteListener {
        public void handleEvent(PaletteEvent e) {
            // Any palette change, from this editor or elsewhere, reloads the table and brings the
            // mode box in step with the palette's mode.
            entryModel.fireTableDataChanged();
            modeBox.setSelectedItem(palette.getMode());
        }
    }
}
