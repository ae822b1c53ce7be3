/*
 * Drives the three colour map editors through their controls and checks the maps they edit,
 * counting map events with a listener that each test attaches through listened. The predefined
 * editor is also checked in the other direction, where direct map changes must update its
 * controls. A second predefined test loads a limited map and requires its step count to stay
 * unchanged while loading. Another test presses its buttons when no data range is given.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.PaletteFactory;
import org.junit.Test;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A change in an editor changes its map, and the map's listeners hear it; a change of the map shows
 * in the editor.
 */
public class ColorMapEditorTest {
    /**
     * A one-element array lets the listener lambda increment a count, and JUnit builds a new
     * instance for each test, so each test starts from zero.
     */
    private final int[] events = new int[1];

    private MutableColorMap listened(MutableColorMap map) {
        map.addColorMapListener(e -> events[0]++);
        return map;
    }

    @Test
    public void predefinedEditor() {
        final MutableColorMap map = listened(ColorMapFactory.getDefault().createPredefinedColorMap(0, 100));
        final PredefinedColorMapEditor editor = new PredefinedColorMapEditor(false, false);
        // The data range -10..120 is wider than the map's own 0..100, and the limit box must start
        // unticked.
        editor.setColorMap(map, -10, 120, null);
        assertEquals(false, editor.limitCheck.isSelected());

        editor.reverseCheck.setSelected(true);
        editor.limitCheck.setSelected(true);
        editor.alphaSlider.setValue(40);
        editor.upperSpinner.setValue(80.0);
        editor.paletteBox.setSelectedItem(PaletteFactory.getDefault().getPalette("Heat"));
        assertEquals(PaletteFactory.getDefault().getPalette("Heat"), map.getPalette());
        assertEquals(true, map.isReversed());
        assertEquals(3, map.getNumberOfSteps());
        assertEquals(40, map.size());
        assertEquals(80, map.getInterval().getEnd(), 0);
        // Several controls were changed above, so at least four events are required, but the exact
        // number is not fixed.
        assertTrue(events[0] >= 4);

        // Ticking under/overflow enables its picker, which then sets the colour.
        assertTrue(editor.upperColorCheck.isEnabled());
        editor.upperColorCheck.setSelected(true);
        assertTrue(editor.upperColor.isEnabled());
        editor.upperColor.setSelectedColor(Color.MAGENTA);
        assertEquals(Color.MAGENTA, map.getMaxColor());

        // These changes go to the map directly: turning interpolation off must untick the reverse
        // box, and moving the start to 5 must show in the lower spinner.
        map.setInterpolated(false);
        map.getInterval().setStart(5);
        assertEquals(false, editor.reverseCheck.isSelected());
        assertEquals(5.0, ((Number) editor.lowerSpinner.getValue()).doubleValue(), 0);

        // A limited map loaded while the limit box is off keeps its count throughout.
        final MutableColorMap five = ColorMapFactory.getDefault().createPredefinedColorMap(0, 100);
        five.setSize(5);
        final List<Integer> counts = new ArrayList<Integer>();
        // Each event records the step count at that moment, so a passing change during loading
        // would appear in the failure message.
        five.addColorMapListener(e -> counts.add(five.getNumberOfSteps()));
        new PredefinedColorMapEditor(false, false).setColorMap(five, 0, 100, null);
        assertEquals(5, five.getNumberOfSteps());
        assertTrue(counts.toString(), counts.stream().allMatch(n -> n == 5));
    }

    @Test
    public void predefinedEditorResetsWithoutADataRange() {
        final MutableColorMap map = ColorMapFactory.getDefault().createPredefinedColorMap(0, 100);
        final PredefinedColorMapEditor editor = new PredefinedColorMapEditor(false, false);
        // With null data minimum and maximum, pressing every button on the main panel must leave
        // the map's own 0..100 interval in place.
        editor.setColorMap(map, null, null, null);
        for (Component c : editor.getMainPanel().getComponents()) {
            if (c instanceof JButton) {
                ((JButton) c).doClick();
            }
        }
        assertEquals(0, map.getInterval().getStart(), 0);
        assertEquals(100, map.getInterval().getEnd(), 0);
    }

    @Test
    public void categoricalEditor() {
        final MutableColorMap map = listened(ColorMapFactory.getDefault().createCategoricalColorMap(new HashSet(Arrays.asList("x", "y"))));
        final CategoricalColorMapEditor editor = new CategoricalColorMapEditor(null, false);
        editor.setColorMap(map, String.class);
        // The legend lists one row for each category, here x and y.
        assertEquals(2, editor.getLegend().getModel().getSize());

        // Selecting y in the legend is what makes the category colour picker below act on y.
        editor.getLegend().setSelectedValue("y", false);
        editor.categoryColor.setSelectedColor(Color.MAGENTA);
        assertEquals(Color.MAGENTA, map.getColor("y"));
        assertTrue(events[0] > 0);
    }

    @Test
    public void customEditor() {
        final MutableColorMap map = listened(ColorMapFactory.getDefault().createCustomColorMap(0, 10));
        final CustomColorMapEditor editor = new CustomColorMapEditor(false, false);
        editor.setColorMap(map, Double.class, 0, 10, null);
        // The row count is read before the edits so that the last row can be addressed.
        final int rows = editor.entryModel.getRowCount();

        // Column 1 holds the colour, so row 0 turning green must colour the map's value 0.
        editor.entryModel.setValueAt(Color.GREEN, 0, 1);
        editor.entryModel.setValueAt("2.5", rows - 1, 0);
        // On a 0..10 map the typed value 2.5 is a quarter of the range, so the palette must hold
        // an entry at 0.25, and the edited row is then read back at index 1.
        assertTrue(((InterpolatedPalette) map.getPalette()).getEntries().contains(new InterpolatedPalette$Entry(0.25, null)));
        assertEquals(Color.GREEN, map.getColor(0));
        assertEquals("2.5", editor.entryModel.getValueAt(1, 0));
        assertTrue(events[0] >= 2);
    }
}
