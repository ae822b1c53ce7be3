/*
 * Reloads a PopupLabel's colors and font from the store on every properties change, then repaints
 * it.
 */
package com.daltevex.button;

import com.daltevex.resources.properties.PropertiesEvent;

final class PopupLabelColorListener implements com.daltevex.resources.properties.PropertiesListener {

    PopupLabelColorListener(PopupLabel popupLabel, com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        this.owner = popupLabel;
        this.store = preferenceStore;
    }

    /**
     * The event is ignored; every change reloads both colors and the font.
     */
    public void propertiesChanged(PropertiesEvent event) {
        owner.loadColors(store);
        owner.repaint();
    }

    final PopupLabel owner;

    private final com.daltevex.resources.properties.PropertiesModel store;
}
