/*
 * Default Metal theme with its three primary colours replaced by shared constants and a fixed
 * name; the secondary colours, fonts and all other settings stay as DefaultMetalTheme defines
 * them.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal theme in the application's blue.
 */
public class DaltevexMetalTheme extends DefaultMetalTheme {
    /**
     * Static and final, so every instance of the theme returns the same colour objects.
     */
    private static final ColorUIResource PRIMARY1 = new ColorUIResource(66, 106, 178);
    private static final ColorUIResource PRIMARY2 = new ColorUIResource(119, 158, 209);
    private static final ColorUIResource PRIMARY3 = new ColorUIResource(165, 183, 207);

    /**
     * @param resources the application's resources; the theme's colours are its own
     */
    public DaltevexMetalTheme(ResourcesModel resources) {
    }

    @Override
    public String getName() {
        return "Acme";
    }

    @Override
    protected ColorUIResource getPrimary1() {
        return PRIMARY1;
    }

    @Override
    protected ColorUIResource getPrimary2() {
        return PRIMARY2;
    }

    @Override
    protected ColorUIResource getPrimary3() {
        return PRIMARY3;
    }
}
