package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;
import javax.swing.plaf.metal.OceanTheme;
import javax.swing.plaf.ColorUIResource;

/**
 * Ocean theme in dark blues.
 */
public class DaltevexDarkOceanMetalTheme extends OceanTheme {
    private static final ColorUIResource PRIMARY1 = new ColorUIResource(40, 64, 110);
    private static final ColorUIResource PRIMARY2 = new ColorUIResource(66, 106, 178);
    private static final ColorUIResource PRIMARY3 = new ColorUIResource(119, 158, 209);
    private static final ColorUIResource SECONDARY1 = new ColorUIResource(60, 60, 70);
    private static final ColorUIResource SECONDARY2 = new ColorUIResource(100, 110, 130);
    private static final ColorUIResource SECONDARY3 = new ColorUIResource(165, 183, 207);

    /**
     * @param resources the application's resources; the theme's colours are its own
     */
    public DaltevexDarkOceanMetalTheme(ResourcesModel resources) {
    }

    @Override
    public String getName() {
        return "Acme Dark Ocean";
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

    @Override
    protected ColorUIResource getSecondary1() {
        return SECONDARY1;
    }

    @Override
    protected ColorUIResource getSecondary2() {
        return SECONDARY2;
    }

    @Override
    protected ColorUIResource getSecondary3() {
        return SECONDARY3;
    }
}
