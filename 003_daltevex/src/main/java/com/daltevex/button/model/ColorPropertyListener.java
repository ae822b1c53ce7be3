package com.daltevex.button.model;

import com.daltevex.data.properties.DataChangeEvent;
import com.daltevex.data.properties.DataChangeListener;
import com.daltevex.data.properties.PreferenceStore;

/**
 * Reloads the button's colors from the preference store on any change, then repaints so the new
 * colors show at once.
 */
final class ColorPropertyListener implements DataChangeListener {

    final ColorButton button;
    private final PreferenceStore propertiesModel;

    ColorPropertyListener(ColorButton button, PreferenceStore propertiesModel) {
        this.button = button;
        this.propertiesModel = propertiesModel;
    }

    public void dataChanged(DataChangeEvent dataChangeEvent) {
        button.updateProperties(propertiesModel);
        button.repaint();
    }
}
