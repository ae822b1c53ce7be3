/*
 * Takes the background color from configuration, preferring the key with the panel name. For name
 * "main" that means "<runtime class>.main.backgroundColor" before "<runtime
 * class>.backgroundColor".
 */
package com.daltevex.paint;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;

/**
 * Colorized panel.
 */
public class ColorizedPanel extends PaintablePanel {
    private Color backgroundColor;

    public ColorizedPanel(String name, PropertiesModel config) {
        super();
        if (config.hasProperty(getClass().getName() + "." + name + ".backgroundColor")) {
            backgroundColor = ((ColorModel) config.getProperty(getClass().getName() + "." + name + ".backgroundColor")).getColor();
        } else if (config.hasProperty(getClass().getName() + "." + "backgroundColor")) {
            backgroundColor = ((ColorModel) config.getProperty(getClass().getName() + ".backgroundColor")).getColor();
        } else {
            // With neither key, the inherited background stays.
            backgroundColor = null;
        }

        if (backgroundColor != null)
            setBackground(backgroundColor);

        // Opaque, so Swing paints the background.
        setOpaque(true);
    }

}
