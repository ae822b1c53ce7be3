/*
 * Tests a three-stop black, red and white palette in ramp and band modes, and a colour map that
 * scales values from an interval onto that palette, with separate colours for out-of-range and
 * missing values. It also checks that changes to the map, its palette or its interval reach the
 * map's listeners, and that a categorical map hands out palette colours by category.
 */
package com.daltevex.colormap;

import com.daltevex.interval.ClosedInterval;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.InterpolatedPalette$Mode;
import com.daltevex.palette.PaletteFactory;
import org.junit.Test;

import java.awt.Color;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import static org.junit.Assert.assertEquals;

public class ColorMapTest {

    private static InterpolatedPalette blackRedWhite() {
        return new InterpolatedPalette(new InterpolatedPalette$Entry(0, Color.BLACK),
                new InterpolatedPalette$Entry(0.5, Color.RED), new InterpolatedPalette$Entry(1, Color.WHITE));
    }

    /**
     * The interval is built from start and extent, so map(100, 200) covers 100 to 200.
     */
    private static SimpleColorMap map(double start, double end) {
        final ClosedInterval interval = new ClosedInterval();
        interval.setStartAndExtent(start, end - start);
        return new SimpleColorMap(interval, blackRedWhite());
    }

    @Test
    public void paletteRampsAndBands() {
        final InterpolatedPalette palette = blackRedWhite();
        // 0.25 is halfway from black at 0 to red at 0.5, so red is 255 × 0.5 truncated to 127;
        // 0.75 likewise lies halfway from red to white.
        assertEquals(new Color(127, 0, 0), palette.colorAt(0.25));
        assertEquals(new Color(255, 127, 127), palette.colorAt(0.75));
        // A position past the last stop gives the last colour.
        assertEquals(Color.WHITE, palette.colorAt(1.5));

        final int[] events = new int[1];
        palette.addListener(e -> events[0]++);
        palette.setMode(InterpolatedPalette$Mode.Bands);
        // In band mode a position takes the colour of the stop at or below it, with no blending.
        assertEquals(Color.BLACK, palette.colorAt(0.25));
        assertEquals(Color.RED, palette.colorAt(0.75));

        events[0] = 0;
        palette.setEntries(Arrays.asList(new InterpolatedPalette$Entry(0.2, Color.BLUE), new InterpolatedPalette$Entry(0.8, Color.GREEN)));
        assertEquals(1, events[0]);
        assertEquals(Color.BLUE, palette.colorAt(0.5));
        assertEquals(2, palette.getEntries().size());
    }

    @Test
    public void numbersWithUnderOverflowMissingValuesAndDates() {
        final SimpleColorMap map = map(100, 200);
        // 125 is a quarter of the way through 100..200, palette position 0.25; a Date maps by its
        // milliseconds, here also 125.
        assertEquals(new Color(127, 0, 0), map.getColor(125.0));
        assertEquals(new Color(127, 0, 0), map.getColor(new Date(125)));
        assertEquals(Color.BLACK, map.getColor(50));
        assertEquals(Color.WHITE, map.getColor(250L));
        assertEquals(Color.GRAY, map.getColor(null));
        assertEquals(Color.GRAY, map.getColor("not a number"));
        assertEquals(Color.CYAN, map.getColor(Color.CYAN));

        map.setMaxColor(Color.BLUE);      // underflow
        map.setMissingColor(Color.GREEN); // overflow
        map.setMinColor(Color.ORANGE);    // missing values
        assertEquals(Color.BLUE, map.getColor(99));
        assertEquals(Color.GREEN, map.getColor(201));
        assertEquals(Color.ORANGE, map.getColor(null));
        assertEquals(new Color(127, 0, 0), map.getColor(125));

        map.setInterpolated(true);        // reversed
        // Under this flag the interval's start, 100, gets white, the palette's end colour.
        assertEquals(Color.WHITE, map.getColor(100));
        map.setInterpolated(false);
        map.setSize(2);                   // two steps
        // With two steps 130 (fraction 0.3) falls in the first and gets black and 160 (0.6) in the
        // second and gets white; with one step even the end value 200 gets black.
        assertEquals(Color.BLACK, map.getColor(130));
        assertEquals(Color.WHITE, map.getColor(160));
        map.setSize(1);                   // one step
        assertEquals(Color.BLACK, map.getColor(200));
    }

    @Test
    public void listenersHearChangesOfTheMapItsPaletteAndItsInterval() {
        final SimpleColorMap map = map(0, 1);
        final int[] events = new int[1];
        map.addColorMapListener(e -> events[0]++);
        map.setDefaultIndex(30);
        ((InterpolatedPalette) map.getPalette()).setEntry(0.5, Color.YELLOW);
        // Extending the interval to 0..2 puts 1.0 at position 0.5, the entry just changed to
        // yellow.
        map.getInterval().setEnd(2);
        assertEquals(Color.YELLOW, map.getColor(1.0));
        assertEquals(true, events[0] >= 3);

        events[0] = 0;
        // Setting the same index again fires no event.
        map.setDefaultIndex(30);
        assertEquals(0, events[0]);
    }

    @Test
    public void categoriesTakePaletteColorsInOrder() {
        final MutableColorMap map = ColorMapFactory.getDefault().createCategoricalColorMap(new LinkedHashSet(Arrays.asList("b", "a", "c")));
        final com.daltevex.palette.Palette categories = PaletteFactory.getDefault().getPalette("Categories");
        // Sorted: a, b, c.
        assertEquals(categories.colorAt(0), map.getColor("a"));
        assertEquals(categories.colorAt(2), map.getColor("c"));
        assertEquals(map.getMinColor(), map.getColor("z"));
        map.setColor("b", Color.PINK);
        assertEquals(Color.PINK, map.getColor("b"));
        // reset drops the pink override and brings b back to the palette's second colour.
        map.reset();
        assertEquals(categories.colorAt(1), map.getColor("b"));
    }
}
