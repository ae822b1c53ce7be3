package com.daltevex.button.plaf;

import com.daltevex.data.properties.DataChangeEvent;
import com.daltevex.data.properties.DataChangeListener;
import com.daltevex.data.properties.PreferenceStore;

/**
 * Forwards every preference store change to the border so it can reload its colors.
 */
final class ModelBorderListener implements DataChangeListener {

    final ButtonBorder border;
    private final PreferenceStore propertiesModel;

    ModelBorderListener(ButtonBorder border, PreferenceStore propertiesModel) {
        this.border = border;
        this.propertiesModel = propertiesModel;
    }

    public void dataChanged(DataChangeEvent dataChangeEvent) {
        border.updateColors(propertiesModel);
    }
}
