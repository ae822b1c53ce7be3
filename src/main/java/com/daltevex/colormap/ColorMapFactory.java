package com.daltevex.colormap;

import com.daltevex.interval.ClosedInterval;
import com.daltevex.interval.MutableInterval;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.PaletteFactory;

import java.util.Set;
import java.util.TreeSet;

/**
 * A color map factory.
 */
public class ColorMapFactory {

    private final PaletteFactory paletteFactory;

    private static final ColorMapFactory defaultFactory;

    static {
        // Built once when the class is loaded, from the default palette factory.
        defaultFactory = new ColorMapFactory(PaletteFactory.getDefault());
    }

    public ColorMapFactory(PaletteFactory paletteFactory) {
        this.paletteFactory = paletteFactory;
    }

    public static ColorMapFactory getDefault() {
        return defaultFactory;
    }

    /**
     * A map of categories: the values in sorted order take the colours of the "Categories" palette
     * in turn (as a reset does), other values the missing-values colour.
     */
    public MutableColorMap createCategoricalColorMap(Set values) {
        final SimpleColorMap colorMap = new SimpleColorMap(null, paletteFactory.getPalette("Categories"));
        final Set sorted = new TreeSet(new SimpleColorMap$UniversalComparator());
        sorted.addAll(values);
        colorMap.assignColors(sorted, true);
        return colorMap;
    }

    /**
     * A map from minimum to maximum through a palette of its own, whose entries can be edited.
     */
    public MutableColorMap createCustomColorMap(double minimum, double maximum) {
        final InterpolatedPalette template = (InterpolatedPalette) paletteFactory.getPalette("Blue-White-Red");
        final InterpolatedPalette palette = new InterpolatedPalette(
                (InterpolatedPalette$Entry[]) template.getEntries().toArray(new InterpolatedPalette$Entry[0]));
        return new SimpleColorMap(createInterval(minimum, maximum), palette);
    }

    /**
     * A map from minimum to maximum through the shared "Rainbow" palette, with 256 steps (the
     * editor reads 256 as no limit).
     */
    public MutableColorMap createPredefinedColorMap(double minimum, double maximum) {
        final SimpleColorMap colorMap = new SimpleColorMap(createInterval(minimum, maximum), paletteFactory.getPalette("Rainbow"));
        colorMap.setSize(256);
        return colorMap;
    }

    private static MutableInterval createInterval(double minimum, double maximum) {
        final MutableInterval interval = new ClosedInterval();
        interval.setStartAndExtent(minimum, maximum - minimum);
        return interval;
    }
}
