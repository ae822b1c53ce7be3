package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.interval.IntervalListener;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.jide.MListComboBox;
import com.daltevex.palette.MutablePalette;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SingleSelectionEvent;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JCheckBox;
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
    private MListComboBox paletteBox;
    JCheckBox limitCheck;
    JCheckBox reverseCheck;
    JSpinner colorCountSpinner;
    JCheckBox lowerColorCheck;
    JCheckBox upperColorCheck;
    JSlider alphaSlider;
    JSlider betaSlider;
    
    MutableColorMap colorMap;
    Number minValue;
    Number maxValue;
    private Format format;
    private ColormapView colormapView;
    IntervalListener intervalListener;
    private PropertyChangeListener propertyListener;

    public JPanel getPanel() {
        return panel;
    }

    /**
     * Acts only when a different map is passed; calling again with the same map leaves the bounds,
     * format and view unchanged. Listeners are moved from the old map to the new one so edits
     * never reach a detached map.
     */
    public void setColorMap(MutableColorMap colorMap, Number minValue, Number maxValue, Format format) {
        if (this.colorMap != colorMap) {
            if (this.colorMap != null) {
                this.colorMap.a().b(intervalListener);
                this.colorMap.b(propertyListener);
            }

            this.colorMap = colorMap;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.format = format;

            if (colorMap != null) {
                this.colorMap.a().a(intervalListener);
                this.colorMap.a(propertyListener);

                // updateBounds reads the new minValue and maxValue, so it must run after they are
                // assigned; updateControls runs after it, so its enable flags for the color
                // pickers win.
                updateBounds();
                updateControls();

                // 256 colors stands for an unlimited color count
                boolean limited = colorMap.a().a() < 256;
                limitCheck.setSelected(limited);
                if (limited) {
                    colorCountSpinner.setValue(colorMap.a().a());
                } else {
                    // When unlimited, the spinner still shows 3, so ticking the limit box starts
                    // from 3 colors rather than 256.
                    colorCountSpinner.setValue(3);
                }

                // In date mode the interval bounds are epoch milliseconds; the cast drops any
                // fraction, and the arrows step by one day.
                if (format instanceof DateFormat) {
                    lowerSpinner.setModel(new SpinnerDateModel(new Date((long) colorMap.a().c()), null, null, Calendar.DAY_OF_MONTH));
                    upperSpinner.setModel(new SpinnerDateModel(new Date((long) colorMap.a().d()), null, null, Calendar.DAY_OF_MONTH));
                } else {
                    lowerSpinner.setModel(new SpinnerNumberModel(colorMap.a().c(), null, null, new Integer(1)));
                    upperSpinner.setModel(new SpinnerNumberModel(colorMap.a().d(), null, null, new Integer(1)));
                }

                // Must follow setModel, since JSpinner swaps in a DateEditor or NumberEditor to
                // match the new model and the casts below depend on that.
                if (format instanceof DateFormat) {
                    DateFormatter formatter = new DateFormatter((DateFormat)((format instanceof DateFormat) ? format : DateFormat.getInstance()));
                    DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter, formatter, formatter);
                    ((JSpinner.DateEditor) lowerSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                    ((JSpinner.DateEditor) upperSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                } else {
                    // Any format that is not a NumberFormat, including null, falls back to the
                    // default locale number format.
                    NumberFormatter formatter = new NumberFormatter((NumberFormat)((format instanceof NumberFormat) ? format : NumberFormat.getInstance()));
                    DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter, formatter, formatter);
                    ((JSpinner.NumberEditor) lowerSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                    ((JSpinner.NumberEditor) upperSpinner.getEditor()).getTextField().setFormatterFactory(factory);
                }

                colormapView.a(colorMap, minValue, maxValue, format);
            }
        }
    }

    final void updateControls() {
        paletteBox.setSelectedItem(colorMap.a());
        lowerColorCheck.setSelected(colorMap.b());
        upperColorCheck.setSelected(colorMap.a());

        lowerColor.setSelectedColor(colorMap.c());
        upperColor.setSelectedColor(colorMap.b());
        // Driven by the same flag as the lower check, overriding the data-range enablement set by
        // updateBounds.
        lowerColor.setEnabled(colorMap.b());
        upperColor.setEnabled(colorMap.a());
        midColor.setSelectedColor(colorMap.a());
        reverseCheck.setSelected(colorMap.c());
        alphaSlider.setValue(colorMap.a());
        betaSlider.setValue(colorMap.b());
    }

    // Out-of-range colors only make sense when data lies outside the color map interval
    final void updateBounds() {
        // A null data bound disables its check. Example: data minimum 2 against an interval lower
        // bound of 5 enables the lower check.
        lowerColorCheck.setEnabled(minValue != null && minValue.doubleValue() < colorMap.a().c());
        upperColorCheck.setEnabled(maxValue != null && maxValue.doubleValue() > colorMap.a().d());
        lowerColor.setEnabled(lowerColorCheck.isEnabled());
        upperColor.setEnabled(upperColorCheck.isEnabled());
        lowerColor.setSelectedColor(colorMap.c());
        upperColor.setSelectedColor(colorMap.b());
    }

    public Component getComponent() {
        return colormapView;
    }

    class ControlsUpdateListener implements PropertyChangeListener {
        PredefinedColorMapEditor editor;

        public void propertyChange(PropertyChangeEvent evt) {
            editor.updateControls();
        }
    }

    class EqualizedResetAction extends AbstractAction {
        PredefinedColorMapEditor editor;

        public void actionPerformed(ActionEvent e) {
            // When the data spans zero, the interval is made symmetric around zero. Example: min
            // -3, max 5 gives -5 to 5.
            if (editor.minValue.doubleValue() < 0 && editor.maxValue.doubleValue() > 0) {
                double max = Math.max(0 - editor.minValue.doubleValue(), editor.maxValue.doubleValue());
                editor.lowerSpinner.setValue(0 - max);
                editor.upperSpinner.setValue(max);
            } else {
                // Setting the spinners fires their listeners, which push the values into the color
                // map interval.
                editor.lowerSpinner.setValue(editor.minValue);
                editor.upperSpinner.setValue(editor.maxValue);
            }
        }
    }

    class MidColorListener implements ItemListener {
        PredefinedColorMapEditor editor;

        public void itemStateChanged(ItemEvent e) {
            editor.colorMap.a(editor.midColor.getSelectedColor());
        }
    }

    class LowerColorCheckListener implements ChangeListener {
        PredefinedColorMapEditor editor;
        public void stateChanged(ChangeEvent e) {
            // Unticking clears the out-of-range color with null; ticking changes nothing until a
            // color is picked.
            if (!editor.lowerColorCheck.isSelected()) {
                editor.colorMap.b((Color) null);
            }
        }
    }

    class LowerColorListener implements ItemListener {
        PredefinedColorMapEditor editor;

        public void itemStateChanged(ItemEvent e) {
            editor.colorMap.b(editor.lowerColor.getSelectedColor());
        }
    }

    class UpperColorCheckListener implements ChangeListener {
        PredefinedColorMapEditor editor;

        public void stateChanged(ChangeEvent e) {
            if (!editor.upperColorCheck.isSelected()) {
                editor.colorMap.c((Color) null);
            }
        }
    }

    class UpperColorListener implements ItemListener {
        PredefinedColorMapEditor editor;

        public void itemStateChanged(ItemEvent e) {
            editor.colorMap.c(editor.upperColor.getSelectedColor());
        }
    }

    class PaletteSelectionListener implements SingleSelectionListener {
        PredefinedColorMapEditor editor;

        @Override
        public void a(SingleSelectionEvent singleSelectionEvent) {
            editor.colorMap.a((MutablePalette) singleSelectionEvent.a());
        }
    }

    class BetaSliderListener implements ChangeListener {
        PredefinedColorMapEditor editor;

        public void stateChanged(ChangeEvent e) {
            editor.colorMap.c(editor.betaSlider.getValue());
        }
    }

    class AlphaSliderListener implements ChangeListener {
        PredefinedColorMapEditor editor;

        public void stateChanged(ChangeEvent e) {
            editor.colorMap.b(editor.alphaSlider.getValue());
        }
    }

    class ReverseCheckListener implements ItemListener {
        PredefinedColorMapEditor editor;

        public void itemStateChanged(ItemEvent e) {
            editor.colorMap.a(editor.reverseCheck.isSelected());
        }
    }

    class ColorCountListener implements ChangeListener {
        PredefinedColorMapEditor editor;

        public void stateChanged(ChangeEvent e) {
            editor.colorMap.a(((Number) editor.colorCountSpinner.getValue()).intValue());
        }
    }

    class LimitCheckListener implements ItemListener {
        PredefinedColorMapEditor editor;

        public void itemStateChanged(ItemEvent e) {
            // The count spinner is editable only while the limit is on; turning the limit off
            // writes 256, the value read as unlimited.
            editor.colorCountSpinner.setEnabled(editor.limitCheck.isSelected());
            if (editor.limitCheck.isSelected()) {
                editor.colorMap.a(((Number) editor.colorCountSpinner.getValue()).intValue());
            } else {
                editor.colorMap.a(256);
            }
        }
    }

    class UpperSpinnerListener implements ChangeListener {
        PredefinedColorMapEditor editor;

        public void stateChanged(ChangeEvent e) {
            Object value = editor.upperSpinner.getValue();

            // Date values come from the date spinner model and are stored as epoch milliseconds,
            // matching how setColorMap reads them back.
            if (value instanceof Date) {
                editor.colorMap.a().b(((Date) value).getTime());
            } else {
                editor.colorMap.a().b(((Number) value).doubleValue());
            }
        }
    }

    class LowerSpinnerListener implements ChangeListener {
        PredefinedColorMapEditor editor;

        public void stateChanged(ChangeEvent e) {
            Object value = editor.lowerSpinner.getValue();

            if (value instanceof Date) {
                editor.colorMap.a().a(((Date) value).getTime());
            } else {
                editor.colorMap.a().a(((Number) value).doubleValue());
            }
        }
    }
}
