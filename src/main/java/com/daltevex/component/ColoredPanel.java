/*
 * Panel whose background color comes from the preference store, looked up first under the given
 * configuration and then with no configuration. When neither holds a value, the inherited
 * background is kept, and the panel is always made opaque.
 */
package com.daltevex.component;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;

public class ColoredPanel extends PaintablePanel {
    private Color background;

    public ColoredPanel(String configuration, PropertiesModel preferenceStore) {
        // A non-null value stored under backgroundColor is cast to ColorModel, so it must be one.
        if (preferenceStore.getProperty(getClass(), configuration, "backgroundColor", null) != null) {
            background = ((ColorModel) preferenceStore.getProperty(getClass(), configuration, "backgroundColor", null)).getColor();
        }
        else if (preferenceStore.getProperty(getClass(), null, "backgroundColor", null) != null) {
            background = ((ColorModel) preferenceStore.getProperty(getClass(), null, "backgroundColor", null)).getColor();
        }
        else {
            background = null;
        }
        if (background != null) {
            setBackground(background);
        }
        setOpaque(true);
    }
}
