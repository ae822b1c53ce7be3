/*
 * Reloads a TextLabel's colors and font from the store on every properties change, then repaints
 * it.
 */
package com.daltevex.button;

import com.daltevex.resources.properties.PropertiesEvent;

final class TextLabelColorListener implements com.daltevex.resources.properties.PropertiesListener {

    TextLabelColorListener(TextLabel textLabel, com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        this.owner = textLabel;
        this.store = preferenceStore;
    }

    /**
     * The event is ignored; every change reloads both colors and the font.
     */
    public void propertiesChanged(PropertiesEvent event) {
        owner.loadColors(store);
        owner.repaint();
    }

    final TextLabel owner;

    private final com.daltevex.resources.properties.PropertiesModel store;
}
