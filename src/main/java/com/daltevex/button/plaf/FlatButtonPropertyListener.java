/*
 * Reloads a FlatButtonUI's colors and alignment from its properties model each time that model
 * reports a change.
 */
package com.daltevex.button.plaf;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class FlatButtonPropertyListener implements PropertiesListener {

    final FlatButtonUI ui;
    private final PropertiesModel propertiesModel;

    FlatButtonPropertyListener(FlatButtonUI ui, PropertiesModel propertiesModel) {
        this.ui = ui;
        this.propertiesModel = propertiesModel;
    }

    public void propertiesChanged(PropertiesEvent dataChangeEvent) {
        // The event's contents are ignored, and the whole set of settings is re-read on every
        // change.
        ui.updateProperties(propertiesModel);
    }
}
