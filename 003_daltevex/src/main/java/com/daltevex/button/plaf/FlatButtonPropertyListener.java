package com.daltevex.button.plaf;

import com.daltevex.data.properties.DataChangeEvent;
import com.daltevex.data.properties.DataChangeListener;
import com.daltevex.data.properties.PreferenceStore;

/**
 * Reloads the UI's colors and alignment on any store change; the button shows them at its next
 * repaint.
 */
final class FlatButtonPropertyListener implements DataChangeListener {

    final FlatButtonUI ui;
    private final PreferenceStore propertiesModel;

    FlatButtonPropertyListener(FlatButtonUI ui, PreferenceStore propertiesModel) {
        this.ui = ui;
        this.propertiesModel = propertiesModel;
    }

    public void dataChanged(DataChangeEvent dataChangeEvent) {
        ui.updateProperties(propertiesModel);
    }
}
