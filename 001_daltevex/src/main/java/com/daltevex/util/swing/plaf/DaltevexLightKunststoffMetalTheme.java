package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;
import com.incors.plaf.kunststoff.GradientTheme;
import com.incors.plaf.kunststoff.KunststoffTheme;

import javax.swing.plaf.ColorUIResource;

/**
 * Kunststoff theme in light blues, with its gradients.
 */
public class DaltevexLightKunststoffMetalTheme extends KunststoffTheme implements GradientTheme {
    private static final ColorUIResource PRIMARY1 = new ColorUIResource(66, 106, 178);
    private static final ColorUIResource PRIMARY2 = new ColorUIResource(119, 158, 209);
    private static final ColorUIResource PRIMARY3 = new ColorUIResource(200, 215, 235);
    private static final ColorUIResource SECONDARY1 = new ColorUIResource(122, 138, 153);
    private static final ColorUIResource SECONDARY2 = new ColorUIResource(184, 207, 229);
    private static final ColorUIResource SECONDARY3 = new ColorUIResource(238, 238, 238);

    /**
     * @param resources the application's resources; the theme's colours are its own
     */
    public DaltevexLightKunststoffMetalTheme(ResourcesModel resources) {
    }

    @Override
    public String getName() {
        return "Acme Light Kunststoff";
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

    public ColorUIResource getComponentGradientColorReflection() {
        return new ColorUIResource(255, 255, 255);
    }

    public ColorUIResource getComponentGradientColorShadow() {
        return SECONDARY2;
    }

    public ColorUIResource getTextComponentGradientColorReflection() {
        return new ColorUIResource(255, 255, 255);
    }

    public ColorUIResource getTextComponentGradientColorShadow() {
        return SECONDARY3;
    }

    public int getBackgroundGradientShadow() {
        return 32;
    }
}
