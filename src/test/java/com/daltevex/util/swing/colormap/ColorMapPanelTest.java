/*
 * Builds a colour map panel on a model whose selection starts at "score", which is typed Double,
 * while every other key is typed String. The model creates three maps for each key on first use
 * and keeps whatever map the panel hands back as the current one. After each change, assertShown
 * checks three things: which editor is visible, that the stored current map is that editor's map
 * for the key, and which radio buttons are enabled.
 */
package com.daltevex.util.swing.colormap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.Format;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JPanel;

import org.junit.Test;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.selection.SingleSelection;
import com.daltevex.selection.implementation.SimpleSingleSelection;

/**
 * The panel offers the editors that fit the selected variable's type and hands the shown one's map to
 * the model.
 */
public class ColorMapPanelTest {
    /**
     * The selection starts on "score", so setting the model shows a numeric key first.
     */
    private final SimpleSingleSelection selection = new SimpleSingleSelection("score");
    private final Map<Object, MutableColorMap[]> maps = new HashMap<>();
    private final Map<Object, ColorMap> current = new HashMap<>();
    private final ColorMapPanel panel = new ColorMapPanel(false);

    /** Categorical 0, custom 1, predefined 2 of each key. */
    private MutableColorMap map(Object key, int kind) {
        final ColorMapFactory f = ColorMapFactory.getDefault();
        // The array of three maps is built once per key, so repeated calls return the same
        // instances that the panel's editors change.
        return maps.computeIfAbsent(key, k -> new MutableColorMap[] {f.createCategoricalColorMap(new TreeSet<>(Arrays.asList("x", "y"))),
            f.createCustomColorMap(0, 10), f.createPredefinedColorMap(0, 10)})[kind];
    }

    private final ColorMapPanelModel model = new ColorMapPanelModel() {
        public SingleSelection getColorSelection() { return selection; }
        public MutableColorMap getCategoricalColorMap(Object key) { return map(key, 0); }
        public MutableColorMap getCustomColorMap(Object key) { return map(key, 1); }
        public MutableColorMap getPredefinedColorMap(Object key) { return map(key, 2); }
        public Format getFormat(Object key) { return null; }
        public Number getNumericMin(Object key) { return 0; }
        public Number getNumericMax(Object key) { return 10; }
        public ColorMap getCurrentColorMap(Object key) { return current.get(key); }
        public void setCurrentColorMap(Object key, ColorMap colorMap) { current.put(key, colorMap); }
        public Class getType(Object key) { return "score".equals(key) ? Double.class : String.class; }
    };

    /**
     * The enabled string has one letter per enabled button, C for categorical, U for custom and P
     * for predefined, so "UP" means that only the custom and predefined buttons are enabled.
     */
    private void assertShown(int kind, Object key, String enabled) {
        final JPanel[] editors = {panel.categoricalColorMapEditor.getMainPanel(), panel.customColorMapEditor.getMainPanel(),
            panel.predefinedColorMapEditor.getMainPanel()};
        // The visible editor is taken to be the first child of the container.
        assertSame(editors[kind], panel.colorMapContainer.getComponent(0));
        assertSame(map(key, kind), current.get(key));
        assertEquals(enabled, (panel.getCategoricalRadioButton().isEnabled() ? "C" : "") + (panel.getCustomRadioButton().isEnabled() ? "U" : "")
                + (panel.getPredefinedRadioButton().isEnabled() ? "P" : ""));
    }

    @Test
    public void editorsFollowTheVariableType() {
        panel.setModel(model);
        // A Double key opens on the predefined editor, kind 2, with the categorical button
        // disabled.
        assertShown(2, "score", "UP");
        // The shown editor edits the selected key's map.
        panel.predefinedColorMapEditor.reverseCheck.setSelected(true);
        assertTrue(map("score", 2).isReversed());

        // Clicking the custom button swaps in the custom editor and must hand that key's custom
        // map to the model as current.
        panel.getCustomRadioButton().doClick();
        assertShown(1, "score", "UP");

        selection.setValue("name");
        // A String key offers only the categorical editor, so that editor is shown and its map
        // becomes current.
        assertShown(0, "name", "C");

        // Back on the numeric key, its chosen map is shown again.
        selection.setValue("score");
        assertShown(1, "score", "UP");
    }
}
