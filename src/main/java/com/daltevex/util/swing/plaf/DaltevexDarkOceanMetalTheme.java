/*
 * Metal Ocean theme whose six primary and secondary colours come from an array filled in the
 * constructor and read back by index in each getter. The public constructor gives a fixed name and
 * six RGB values; subclasses supply their own through the protected constructor. Everything else
 * is left as OceanTheme defines it.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;
import javax.swing.plaf.metal.OceanTheme;
import javax.swing.plaf.ColorUIResource;

/**
 * Ocean theme in dark blues.
 */
public class DaltevexDarkOceanMetalTheme extends OceanTheme {
    private final String name;

    private final ColorUIResource[] colors;

    /**
     * @param resources the application's resources; the theme's colours are its own
     */
    public DaltevexDarkOceanMetalTheme(ResourcesModel resources) {
        this("Acme Dark Ocean", 0x28406E, 0x426AB2, 0x779ED1, 0x3C3C46, 0x646E82, 0xA5B7CF);
    }

    /**
     * A theme of this kind with other colours: primary 1 to 3, then secondary 1 to 3.
     */
    protected DaltevexDarkOceanMetalTheme(String name, int... rgb) {
        this.name = name;
        // Values must come as primary 1 to 3, then secondary 1 to 3; with fewer than six, the
        // later getters throw ArrayIndexOutOfBoundsException.
        colors = new ColorUIResource[rgb.length];
        for (int i = 0; i < rgb.length; i++) {
            colors[i] = new ColorUIResource(rgb[i]);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected ColorUIResource getPrimary1() {
        return colors[0];
    }

    @Override
    protected ColorUIResource getPrimary2() {
        return colors[1];
    }

    @Override
    protected ColorUIResource getPrimary3() {
        return colors[2];
    }

    @Override
    protected ColorUIResource getSecondary1() {
        return colors[3];
    }

    @Override
    protected ColorUIResource getSecondary2() {
        return colors[4];
    }

    @Override
    protected ColorUIResource getSecondary3() {
        return colors[5];
    }
}
