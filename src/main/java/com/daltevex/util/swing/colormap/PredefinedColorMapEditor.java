/*
 * Builds a Swing form that edits a MutableColorMap in place: each control's listener writes its
 * value straight into the map or into the map's interval, and two listeners on the map push its
 * changes back into the controls. setColorMap detaches those map listeners from the previous map,
 * attaches them to the new one, fills the controls, and gives the From/To spinners date or number
 * models depending on whether the format is a DateFormat. The data range minValue..maxValue
 * decides which out-of-range checks are enabled and what the Reset button sets. Every control
 * listener dereferences colorMap, so a map must be set before the controls are used.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.jide.MListComboBox;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteFactory;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SingleSelectionEvent;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class PredefinedColorMapEditor {
    private JPanel panel;
    JSpinner upperSpinner;
    JSpinner lowerSpinner;
    MColorComboBox lowerColor;
    MColorComboBox midColor;
    MColorComboBox upperColor;
    MListComboBox paletteBox;
    JCheckBox limitCheck;
    JCheckBox reverseCheck;
    JSpinner colorCountSpinner;
    JCheckBox lowerColorCheck;
    JCheckBox upperColorCheck;
    JSlider alphaSlider;
    JSlider betaSlider;
    
    /**
     * The map being edited, null until setColorMap is given one; the control listeners write to it
     * directly.
     */
    MutableColorMap colorMap;
    /**
     * Data range passed to setColorMap. Either bound may be null, which disables the matching
     * out-of-range check and skips that side in Reset. With a date format these hold epoch
     * milliseconds.
     */
    Number minValue;
    Number maxValue;
    /**
     * Decides the spinner kind: a DateFormat gives date spinners, anything else gives number
     * spinners with a NumberFormat.
     */
    private Format format;
    private ColormapView colormapView;
    /**
     * Kept as fields so that setColorMap can remove from the old map the same instances it added.
     */
    IntervalListener intervalListener;
    private PropertyChangeListener propertyListener;

    /**
     * @param showLegend whether the legend is part of the main panel; otherwise the caller shows
     *                   {@link #getLegend()} where it wants
     * @param includePdf not used by this editor (callers pass it to all editors alike)
     */
    public PredefinedColorMapEditor(boolean showLegend, boolean includePdf) {
        panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        paletteBox = new MListComboBox(PaletteFactory.getDefault().getPalettes().toArray());
        paletteBox.setRenderer(new PaletteCellRenderer());
        lowerSpinner = new JSpinner();
        upperSpinner = new JSpinner();
        limitCheck = new JCheckBox("Limit colors");
        // Range 2..255 starting at 3; 256 stays out of reach because setColorMap and
        // LimitCheckListener use it as the unlimited count.
        colorCountSpinner = new JSpinner(new SpinnerNumberModel(3, 2, 255, 1));
        // Stays disabled until Limit colors is ticked; LimitCheckListener switches it.
        colorCountSpinner.setEnabled(false);
        reverseCheck = new JCheckBox("Reverse");
        lowerColorCheck = new JCheckBox("Underflow");
        lowerColor = new MColorComboBox();
        upperColorCheck = new JCheckBox("Overflow");
        upperColor = new MColorComboBox();
        midColor = new MColorComboBox();
        // Both sliders span -100..100 with 0 in the middle. Values copied from the map are clamped
        // into that range by the slider model, so a size of 256 shows as 100.
        alphaSlider = new JSlider(-100, 100, 0);
        betaSlider = new JSlider(-100, 100, 0);
        colormapView = new ColormapView();
        final Action resetAction = new EqualizedResetAction();
        resetAction.putValue(Action.NAME, "Reset");
        resetAction.putValue(Action.SHORT_DESCRIPTION, "Interval from the data range (symmetric around 0 if it spans 0)");

        // Rows 0..8 use columns 0..2. Row 9 holds the legend across all three columns, and row 10
        // holds a glue that takes all spare height so the rows stay at the top.
        addRow(0, new JLabel("Palette"), paletteBox, null);
        addRow(1, new JLabel("From"), lowerSpinner, null);
        addRow(2, new JLabel("To"), upperSpinner, new JButton(resetAction));
        addRow(3, limitCheck, colorCountSpinner, reverseCheck);
        addRow(4, lowerColorCheck, lowerColor, null);
        addRow(5, upperColorCheck, upperColor, null);
        addRow(6, new JLabel("Missing values"), midColor, null);
        addRow(7, new JLabel("Brightness"), alphaSlider, null);
        addRow(8, new JLabel("Saturation"), betaSlider, null);
        if (showLegend) {
            panel.add(colormapView, new GridBagConstraints(0, 9, 3, 1, 1, 0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0));
        }
        panel.add(Box.createGlue(), new GridBagConstraints(0, 10, 3, 1, 0, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Listeners are attached only after every control has its initial value, so building the
        // form sends nothing to a map, and none is set yet.
        propertyListener = new ControlsUpdateListener();
        intervalListener = new IntervalUpdateListener();
        paletteBox.addSingleSelectionListener(new PaletteSelectionListener());
        lowerSpinner.addChangeListener(new LowerSpinnerListener());
        upperSpinner.addChangeListener(new UpperSpinnerListener());
        limitCheck.addItemListener(new LimitCheckListener());
        colorCountSpinner.addChangeListener(new ColorCountListener());
        reverseCheck.addItemListener(new ReverseCheckListener());
        lowerColorCheck.addChangeListener(new LowerColorCheckListener());
        lowerColor.addItemListener(new LowerColorListener());
        upperColorCheck.addChangeListener(new UpperColorCheckListener());
        upperColor.addItemListener(new UpperColorListener());
        midColor.addItemListener(new MidColorListener());
        alphaSlider.addChangeListener(new AlphaSliderListener());
        betaSlider.addChangeListener(new BetaSliderListener());
    }

    /**
     * One row of the form: label, field and an optional third component.
     */
    private void addRow(int row, JComponent label, JComponent field, JComponent extra) {
        // Only the field column has horizontal weight, so it alone stretches when the panel
        // widens.
        final Insets insets = new Insets(1, 0, 1, 4);
        panel.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        panel.add(field, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
        if (extra != null) {
            panel.add(extra, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        }
    }

    public JPanel getMainPanel() {
        return panel;
    }

    public void setColorMap(MutableColorMap colorMap, Number minValue, Number maxValue, Format format) {
        // Passing the map that is already shown does nothing, even if the range or format differ;
        // no new bounds, spinner models or formatters are applied then.
        if (this.colorMap != colorMap) {
            if (this.colorMap != null) {
                this.colorMap.getInterval().removeListener(intervalListener);
                this.colorMap.removePropertyChangeListener(propertyListener);
            }

            this.colorMap = colorMap;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.format = format;

            if (colorMap != null) {
                this.colorMap.getInterval().addListener(intervalListener);
                this.colorMap.addPropertyChangeListener(propertyListener);

                // updateBounds and updateControls read colorMap, minValue and maxValue, so they
                // run only after all four fields are assigned.
                updateBounds();
                updateControls();

                // 256 colors stands for an unlimited color count
                boolean limited = colorMap.getNumberOfSteps() < 256;
                // Example: a map with 8 steps sets the spinner to 8 and ticks Limit colors; a map
                // with 256 leaves the spinner at 3 and unticks it. A count below 2 lies outside
                // the spinner's range, and SpinnerNumberModel rejects it.
                if (limited) {
                    colorCountSpinner.setValue(colorMap.getNumberOfSteps());
                } else {
                    colorCountSpinner.setValue(3);
                }
                // Ticked after the spinner holds the map's count, which the limit listener writes back.
                limitCheck.setSelected(limited);

                if (format instanceof DateFormat) {
                    // The double interval bounds are cast to long epoch milliseconds; the models
                    // have no minimum or maximum and step by day.
                    lowerSpinner.setModel(new SpinnerDateModel(new Date((long) colorMap.getInterval().getStart()), null, null, Calendar.DAY_OF_MONTH));
                    upperSpinner.setModel(new SpinnerDateModel(new Date((long) colorMap.getInterval().getEnd()), null, null, Calendar.DAY_OF_MONTH));
                } else {
                    // Unbounded number models stepping by 1, started at the interval's current
                    // start and end.
                    lowerSpinner.setModel(new SpinnerNumberModel(colorMap.getInterval().getStart(), null, null, new Integer(1)));
                    upperSpinner.setModel(new SpinnerNumberModel(colorMap.getInterval().getEnd(), null, null, new Integer(1)));
                }

                // This runs after the models are replaced because setModel builds a new editor of
                // the matching kind, DateEditor or NumberEditor, and the casts below rely on that.
                if (format instanceof DateFormat) {
                    DateFormatter formatter = new DateFormatter((DateFormat)((format instanceof DateFormat) ? format : DateFormat.getInstance()));
                    DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter, formatter, formatter);
                    ((JSpinner.DateEditor) lowerSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                    ((JSpinner.DateEditor) upperSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                } else {
                    // A format that is not a NumberFormat falls back to the default locale's
                    // NumberFormat.
                    NumberFormatter formatter = new NumberFormatter((NumberFormat)((format instanceof NumberFormat) ? format : NumberFormat.getInstance()));
                    DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter, formatter, formatter);
                    ((JSpinner.NumberEditor) lowerSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                    ((JSpinner.NumberEditor) upperSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                }

                // The legend gets the same map, data range and format as the form.
                colormapView.setColorMap(colorMap, minValue, maxValue, format);
            }
        }
    }

    /**
     * Copies the map's state into the controls: the Underflow and Overflow ticks follow isLogScale
     * and isInterpolated, the two out-of-range pickers show the missing and max colors, Missing
     * values shows the min color, and the sliders show size and default index. Setting a control
     * fires its listener just as a user edit would, so the map may be written from here.
     */
    final void updateControls() {
        paletteBox.setSelectedItem(colorMap.getPalette());
        lowerColorCheck.setSelected(colorMap.isLogScale());
        upperColorCheck.setSelected(colorMap.isInterpolated());

        lowerColor.setSelectedColor(colorMap.getMissingColor());
        upperColor.setSelectedColor(colorMap.getMaxColor());
        lowerColor.setEnabled(colorMap.isLogScale());
        upperColor.setEnabled(colorMap.isInterpolated());
        midColor.setSelectedColor(colorMap.getMinColor());
        reverseCheck.setSelected(colorMap.isReversed());
        // Values outside -100..100 are clamped by the slider.
        alphaSlider.setValue(colorMap.size());
        betaSlider.setValue(colorMap.getDefaultIndex());
    }

    // Out-of-range colors only make sense when data lies outside the color map interval
    final void updateBounds() {
        // Example: data from -5 to 20 with interval 0..10 enables both checks, and data from 2 to
        // 8 enables neither. A null bound disables its side.
        lowerColorCheck.setEnabled(minValue != null && minValue.doubleValue() < colorMap.getInterval().getStart());
        upperColorCheck.setEnabled(maxValue != null && maxValue.doubleValue() > colorMap.getInterval().getEnd());
        // Here the pickers follow only whether their check is enabled, not whether it is ticked.
        lowerColor.setEnabled(lowerColorCheck.isEnabled());
        upperColor.setEnabled(upperColorCheck.isEnabled());
        lowerColor.setSelectedColor(colorMap.getMissingColor());
        upperColor.setSelectedColor(colorMap.getMaxColor());
    }

    /**
     * Shows the interval in the spinners, e.g. after it was loaded from a file.
     */
    final void updateSpinners() {
        // Date spinners need Date values, so the bounds become epoch-millisecond dates; number
        // spinners take the doubles as they are.
        if (format instanceof DateFormat) {
            lowerSpinner.setValue(new Date((long) colorMap.getInterval().getStart()));
            upperSpinner.setValue(new Date((long) colorMap.getInterval().getEnd()));
        } else {
            lowerSpinner.setValue(colorMap.getInterval().getStart());
            upperSpinner.setValue(colorMap.getInterval().getEnd());
        }
    }

    public ColormapView getLegend() {
        return colormapView;
    }

    /**
     * Spinners update first, then bounds, which compare the data range with the new interval, then
     * controls. updateControls runs last, so its enabling of the two pickers overrides what
     * updateBounds just set.
     */
    class IntervalUpdateListener implements IntervalListener {
        public void intervalChanged(IntervalEvent e) {
            updateSpinners();
            updateBounds();
            updateControls();
        }
    }

    /**
     * Any property change of the map, whatever its name, refreshes all controls.
     */
    class ControlsUpdateListener implements PropertyChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void propertyChange(PropertyChangeEvent evt) {
            editor.updateControls();
        }
    }

    /**
     * Only sets the spinners; their change listeners then write the new bounds into the interval.
     */
    class EqualizedResetAction extends AbstractAction {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void actionPerformed(ActionEvent e) {
            // The symmetric case applies when the range spans zero. Example: min -3, max 5 gives
            // max(3, 5) = 5, so the spinners become -5 and 5; min -7, max 2 gives -7 and 7.
            if (editor.minValue != null && editor.maxValue != null
                    && editor.minValue.doubleValue() < 0 && editor.maxValue.doubleValue() > 0) {
                double max = Math.max(0 - editor.minValue.doubleValue(), editor.maxValue.doubleValue());
                editor.lowerSpinner.setValue(0 - max);
                editor.upperSpinner.setValue(max);
            } else if (editor.format instanceof DateFormat) {
                // Date spinners take dates; the bounds are epoch milliseconds.
                if (editor.minValue != null) {
                    editor.lowerSpinner.setValue(new Date(editor.minValue.longValue()));
                }
                if (editor.maxValue != null) {
                    editor.upperSpinner.setValue(new Date(editor.maxValue.longValue()));
                }
            } else {
                // Otherwise each spinner takes its data bound as it is, and a null bound leaves
                // that spinner untouched.
                if (editor.minValue != null) {
                    editor.lowerSpinner.setValue(editor.minValue);
                }
                if (editor.maxValue != null) {
                    editor.upperSpinner.setValue(editor.maxValue);
                }
            }
        }
    }

    class MidColorListener implements ItemListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void itemStateChanged(ItemEvent e) {
            // The Missing values picker writes the map's min color.
            editor.colorMap.setMinColor(editor.midColor.getSelectedColor());
        }
    }

    class LowerColorCheckListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;
        public void stateChanged(ChangeEvent e) {
            // Unticking clears the out-of-range color with null; ticking changes nothing until a
            // color is picked, and enables the picker.
            editor.lowerColor.setEnabled(editor.lowerColorCheck.isSelected());
            if (!editor.lowerColorCheck.isSelected()) {
                editor.colorMap.setMaxColor((Color) null);
            }
        }
    }

    class LowerColorListener implements ItemListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void itemStateChanged(ItemEvent e) {
            // The Underflow picker writes the map's max color.
            editor.colorMap.setMaxColor(editor.lowerColor.getSelectedColor());
        }
    }

    class UpperColorCheckListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void stateChanged(ChangeEvent e) {
            // Mirrors the underflow check, but unticking clears the missing color.
            editor.upperColor.setEnabled(editor.upperColorCheck.isSelected());
            if (!editor.upperColorCheck.isSelected()) {
                editor.colorMap.setMissingColor((Color) null);
            }
        }
    }

    class UpperColorListener implements ItemListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void itemStateChanged(ItemEvent e) {
            // The Overflow picker writes the map's missing color.
            editor.colorMap.setMissingColor(editor.upperColor.getSelectedColor());
        }
    }

    class PaletteSelectionListener implements SingleSelectionListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        @Override
        public void valueChanged(SingleSelectionEvent singleSelectionEvent) {
            // The new value is cast to MutablePalette; the box is filled from PaletteFactory's
            // palettes.
            editor.colorMap.setPalette((MutablePalette) singleSelectionEvent.getNewValue());
        }
    }

    class BetaSliderListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void stateChanged(ChangeEvent e) {
            // The Saturation slider value, in -100..100, is passed to setCount.
            editor.colorMap.setCount(editor.betaSlider.getValue());
        }
    }

    class AlphaSliderListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void stateChanged(ChangeEvent e) {
            // The Brightness slider value, in -100..100, is passed to setDefaultIndex.
            editor.colorMap.setDefaultIndex(editor.alphaSlider.getValue());
        }
    }

    class ReverseCheckListener implements ItemListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void itemStateChanged(ItemEvent e) {
            // The Reverse tick is written as the map's interpolated flag.
            editor.colorMap.setInterpolated(editor.reverseCheck.isSelected());
        }
    }

    class ColorCountListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void stateChanged(ChangeEvent e) {
            // While unlimited the spinner only keeps the count to start from.
            if (editor.limitCheck.isSelected()) {
                editor.colorMap.setSize(((Number) editor.colorCountSpinner.getValue()).intValue());
            }
        }
    }

    class LimitCheckListener implements ItemListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        /**
         * Ticking applies the count the spinner kept; unticking sets 256, the count that
         * setColorMap reads as unlimited. Example: with the spinner at 5, ticking gives size 5 and
         * unticking gives 256.
         */
        public void itemStateChanged(ItemEvent e) {
            editor.colorCountSpinner.setEnabled(editor.limitCheck.isSelected());
            if (editor.limitCheck.isSelected()) {
                editor.colorMap.setSize(((Number) editor.colorCountSpinner.getValue()).intValue());
            } else {
                editor.colorMap.setSize(256);
            }
        }
    }

    class UpperSpinnerListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void stateChanged(ChangeEvent e) {
            // The value type follows the model that setColorMap installed: Date values are stored
            // as epoch milliseconds, and numbers as doubles.
            Object value = editor.upperSpinner.getValue();

            if (value instanceof Date) {
                editor.colorMap.getInterval().setEnd(((Date) value).getTime());
            } else {
                editor.colorMap.getInterval().setEnd(((Number) value).doubleValue());
            }
        }
    }

    class LowerSpinnerListener implements ChangeListener {
        PredefinedColorMapEditor editor = PredefinedColorMapEditor.this;

        public void stateChanged(ChangeEvent e) {
            // Mirrors the upper spinner, but writes the interval start.
            Object value = editor.lowerSpinner.getValue();

            if (value instanceof Date) {
                editor.colorMap.getInterval().setStart(((Date) value).getTime());
            } else {
                editor.colorMap.getInterval().setStart(((Number) value).doubleValue());
            }
        }
    }
}
