package com.daltevex.button.plaf;

import com.daltevex.data.properties.DataChangeEvent;
import com.daltevex.data.properties.DataChangeListener;
import com.daltevex.data.properties.PreferenceStore;

/**
 * Reloads the UI's colors and font on any store change; the button shows them at its next repaint.
 */
final class SimpleButtonPropertyListener implements DataChangeListener {

    final SimpleButtonUI ui;
    private final PreferenceStore propertiesModel;

    SimpleButtonPropertyListener(SimpleButtonUI ui, PreferenceStore propertiesModel) {
        this.ui = ui;
        this.propertiesModel = propertiesModel;
    }

    public void dataChanged(DataChangeEvent dataChangeEvent) {
        ui.updateProperties(propertiesModel);
    }
}
