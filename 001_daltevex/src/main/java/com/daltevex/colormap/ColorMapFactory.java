package com.daltevex.colormap;

import com.daltevex.palette.PaletteFactory;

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
}
