/*
 * Keeps a SimpleButtonUI in step with its properties model by running updateProperties again on
 * every change event.
 */
package com.daltevex.button.plaf;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class SimpleButtonPropertyListener implements PropertiesListener {

    final SimpleButtonUI ui;
    private final PropertiesModel propertiesModel;

    SimpleButtonPropertyListener(SimpleButtonUI ui, PropertiesModel propertiesModel) {
        this.ui = ui;
        this.propertiesModel = propertiesModel;
    }

    public void propertiesChanged(PropertiesEvent dataChangeEvent) {
        // The event is not examined, and the delegate re-reads colors and font from the model it
        // was given.
        ui.updateProperties(propertiesModel);
    }
}
