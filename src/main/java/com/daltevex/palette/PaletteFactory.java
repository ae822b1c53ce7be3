package com.daltevex.palette;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The named predefined palettes. Each name stands for one shared palette instance, so a palette
 * can be found again by identity to store its name.
 */
public class PaletteFactory {

    private static final PaletteFactory defaultFactory = new PaletteFactory();

    private final Map palettes = new LinkedHashMap();

    protected PaletteFactory() {
        palettes.put("Rainbow", ramp(0x0000ff, 0x00ffff, 0x00ff00, 0xffff00, 0xff0000));
        palettes.put("Grayscale", ramp(0x000000, 0xffffff));
        palettes.put("Heat", ramp(0x000000, 0xff0000, 0xffff00, 0xffffff));
        palettes.put("Blue-White-Red", ramp(0x2166ac, 0xf7f7f7, 0xb2182b));
        palettes.put("Green-Yellow-Red", ramp(0x1a9850, 0xffffbf, 0xd73027));
        palettes.put("Categories", new FixedPalette(0x1f78b4, 0x33a02c, 0xe31a1c, 0xff7f00, 0x6a3d9a, 0xb15928,
                0xa6cee3, 0xb2df8a, 0xfb9a99, 0xfdbf6f, 0xcab2d6, 0xffff99));
    }

    /**
     * A ramp through the colours at even distances from 0 to 1.
     */
    private static InterpolatedPalette ramp(final int... rgbs) {
        final InterpolatedPalette$Entry[] entries = new InterpolatedPalette$Entry[rgbs.length];
        for (int i = 0; i < rgbs.length; i++) {
            entries[i] = new InterpolatedPalette$Entry((double) i / (rgbs.length - 1), new Color(rgbs[i]));
        }
        return new InterpolatedPalette(entries);
    }

    public static PaletteFactory getDefault() {
        return defaultFactory;
    }

    /**
     * @return the palette of this name, or null if there is none
     */
    public MutablePalette getPalette(final String name) {
        return (MutablePalette) palettes.get(name);
    }

    /**
     * @return the name of this palette instance, or null if it is not one of the factory's
     */
    public String getName(final Palette palette) {
        for (Iterator i = palettes.entrySet().iterator(); i.hasNext();) {
            final Map.Entry entry = (Map.Entry) i.next();
            if (entry.getValue() == palette) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    /**
     * @return all palettes, in a fixed order
     */
    public List getPalettes() {
        return new ArrayList(palettes.values());
    }
}
