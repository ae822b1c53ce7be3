package com.daltevex.component;

import com.daltevex.color.ColorModel;
import com.daltevex.data.preference.PreferenceStore;

import java.awt.Color;

public class ColoredPanel extends PaintablePanel {
    private Color background;

    /**
     * Background comes from the configuration-specific preference, else the class-wide one, and
     * stored values must be ColorModel. Without either, the default background stays.
     */
    public ColoredPanel(String configuration, PreferenceStore preferenceStore) {
        if (preferenceStore.contains(getClass(), configuration, "backgroundColor")) {
            background = ((ColorModel) preferenceStore.get(getClass(), configuration, "backgroundColor")).getColor();
        }
        else if (preferenceStore.contains(getClass(), "backgroundColor")) {
            background = ((ColorModel) preferenceStore.get(getClass(), "backgroundColor")).getColor();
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
