/*
 * Reloads a MarkerPopupLabel's colors and font from the store on every properties change, then
 * repaints it.
 */
package com.daltevex.button;

import com.daltevex.resources.properties.PropertiesEvent;

final class MarkerPopupLabelColorListener implements com.daltevex.resources.properties.PropertiesListener {

    MarkerPopupLabelColorListener(MarkerPopupLabel markerPopupLabel, com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        this.owner = markerPopupLabel;
        this.store = preferenceStore;
    }

    /**
     * The event's content is ignored; any change reloads all three colors and the font.
     */
    public void propertiesChanged(PropertiesEvent event) {
        owner.loadColors(store);
        owner.repaint();
    }

    final MarkerPopupLabel owner;

    private final com.daltevex.resources.properties.PropertiesModel store;
}
