/*
 * Ties a ButtonBorder to its properties model: each reported change calls the border's
 * updateColors with that model, whatever the event contains.
 */
package com.daltevex.button.plaf;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class ModelBorderListener implements PropertiesListener {

    final ButtonBorder border;
    private final PropertiesModel propertiesModel;

    ModelBorderListener(ButtonBorder border, PropertiesModel propertiesModel) {
        this.border = border;
        this.propertiesModel = propertiesModel;
    }

    public void propertiesChanged(PropertiesEvent dataChangeEvent) {
        border.updateColors(propertiesModel);
    }
}
