/*
 * Saves each kind of colour map to a XOM element, writes it out and parses it back as a UTF-8
 * document, loads it into a freshly made map, and compares the two maps. Where the fresh map
 * starts from different settings, a correct result can only come from the file. Colours are
 * compared at chosen sample values together with the minimum colour, the size and the default
 * index. The custom test also loads a saved element into a wider range, which shows that entries
 * are kept by data value.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.InterpolatedPalette$Mode;
import com.daltevex.palette.PaletteFactory;
import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Serializer;
import org.junit.Test;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ColorMapStateTest {
    private static final ColorMapFactory FACTORY = ColorMapFactory.getDefault();

    /**
     * Writes the element as the panel does and reads it back.
     */
    private static Element throughFile(Element root, String type) throws Exception {
        // The indented serializer matches the way the panel writes, so the parser also has to
        // handle the whitespace between elements.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final Serializer serializer = new Serializer(out, "UTF-8");
        serializer.setIndent(4);
        serializer.write(new Document(root));
        // The written text must carry a Colormap root with the expected type attribute, which
        // catches a call to the wrong save method before any loading happens.
        assertTrue(out.toString("UTF-8").contains("<Colormap type=\"" + type + "\""));
        // The false flag makes the builder parse without validating.
        return new Builder(false).build(new ByteArrayInputStream(out.toByteArray())).getRootElement();
    }

    private static void assertSameColors(MutableColorMap expected, MutableColorMap actual, Object... items) {
        // The items include values outside the range and null, so those lookups are compared along
        // with the in-range ones.
        for (Object item : items) {
            assertEquals(String.valueOf(item), expected.getColor(item), actual.getColor(item));
        }
        assertEquals(expected.getMinColor(), actual.getMinColor());
        assertEquals(expected.size(), actual.size());
        assertEquals(expected.getDefaultIndex(), actual.getDefaultIndex());
    }

    @Test
    public void predefinedRoundTrip() throws Exception {
        final MutableColorMap saved = FACTORY.createPredefinedColorMap(0, 100);
        saved.setPalette(PaletteFactory.getDefault().getPalette("Heat"));
        saved.getInterval().setStart(10);
        saved.setSize(5);
        saved.setInterpolated(true);
        saved.setDefaultIndex(30);
        saved.setCount(-20);
        saved.setMissingColor(Color.MAGENTA);
        saved.setMinColor(new Color(1, 2, 3, 4));

        // The target starts at -5..5, so the interval checked below can only be 10..100 if it was
        // read from the file.
        final MutableColorMap loaded = FACTORY.createPredefinedColorMap(-5, 5);
        ColorMapState.loadPredefined(throughFile(ColorMapState.savePredefinedColorMap(saved), "predefined"), loaded);

        assertEquals(saved.getPalette(), loaded.getPalette());
        assertEquals(10, loaded.getInterval().getStart(), 0);
        assertEquals(100, loaded.getInterval().getEnd(), 0);
        assertEquals(5, loaded.getNumberOfSteps());
        assertEquals(true, loaded.isReversed());
        assertEquals(true, loaded.isInterpolated());
        assertEquals(false, loaded.isLogScale());
        assertSameColors(saved, loaded, 0, 10, 33.3, 99, 150, null);
    }

    @Test
    public void customRoundTrip() throws Exception {
        final MutableColorMap saved = FACTORY.createCustomColorMap(0, 10);
        final InterpolatedPalette palette = (InterpolatedPalette) saved.getPalette();
        palette.setEntries(Arrays.asList(new InterpolatedPalette$Entry(0.2, Color.BLUE),
                new InterpolatedPalette$Entry(0.5, Color.YELLOW), new InterpolatedPalette$Entry(0.9, Color.RED)));
        palette.setMode(InterpolatedPalette$Mode.Bands);
        saved.setMaxColor(Color.BLACK);

        final MutableColorMap loaded = FACTORY.createCustomColorMap(0, 10);
        ColorMapState.loadCustom(0, 10, throughFile(ColorMapState.saveCustomColorMap(0, 10, saved), "custom"), loaded);

        final InterpolatedPalette loadedPalette = (InterpolatedPalette) loaded.getPalette();
        assertEquals(InterpolatedPalette$Mode.Bands, loadedPalette.getMode());
        // Both entry collections are copied into lists, so the comparison checks the entries in
        // order whatever collection type getEntries returns.
        assertEquals(new ArrayList(palette.getEntries()), new ArrayList(loadedPalette.getEntries()));
        assertEquals(true, loaded.isLogScale());
        assertEquals(false, loaded.isInterpolated());
        assertSameColors(saved, loaded, 1, 2, 4, 6, 9.5, 12, null);

        // Entries keep their data values when the range changes: absolute 5 is the middle of 0..10
        // and a quarter of 0..20.
        final MutableColorMap wider = FACTORY.createCustomColorMap(0, 20);
        // Here the element goes straight from saving to loading, without a file, and the two calls
        // are given different ranges.
        ColorMapState.loadCustom(0, 20, ColorMapState.saveCustomColorMap(0, 10, saved), wider);
        assertTrue(((InterpolatedPalette) wider.getPalette()).getEntries().contains(new InterpolatedPalette$Entry(0.25, Color.YELLOW)));
    }

    @Test
    public void categoricalRoundTrip() throws Exception {
        final MutableColorMap saved = FACTORY.createCategoricalColorMap(new HashSet(Arrays.asList(1, 2, 3)));
        saved.setColor(2, Color.PINK);
        saved.setMinColor(Color.WHITE);

        final MutableColorMap loaded = FACTORY.createCategoricalColorMap(new HashSet(Arrays.asList(1, 2, 3)));
        // Integer.class controls how the loaded category values are typed, which the instanceof
        // check below confirms.
        ColorMapState.loadCategorical(Integer.class, throughFile(ColorMapState.saveCategoricalColorMap(saved), "categorical"), loaded);

        assertEquals(saved.getValues(), loaded.getValues());
        assertTrue(loaded.getValues().iterator().next() instanceof Integer);
        // 4 is not among the categories, so the colour used for an unknown value is compared as
        // well.
        assertSameColors(saved, loaded, 1, 2, 3, 4, null);
    }
}
