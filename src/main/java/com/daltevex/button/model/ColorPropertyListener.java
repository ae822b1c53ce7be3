/*
 * Keeps a ColorButton in step with its properties model: on any change it re-reads both colors and
 * then repaints.
 */
package com.daltevex.button.model;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class ColorPropertyListener implements PropertiesListener {

    final ColorButton button;
    private final PropertiesModel propertiesModel;

    ColorPropertyListener(ColorButton button, PropertiesModel propertiesModel) {
        this.button = button;
        this.propertiesModel = propertiesModel;
    }

    public void propertiesChanged(PropertiesEvent dataChangeEvent) {
        // The event is not inspected, and the reload must come before repaint so the new colors
        // get painted.
        button.updateProperties(propertiesModel);
        button.repaint();
    }
}
