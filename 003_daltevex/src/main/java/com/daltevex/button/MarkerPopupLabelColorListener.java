package com.daltevex.button;

import com.daltevex.data.preferences.DataChangeEvent;

final class MarkerPopupLabelColorListener implements com.daltevex.data.preferences.DataChangeListener {

    MarkerPopupLabelColorListener(MarkerPopupLabel markerPopupLabel, com.daltevex.data.preferences.PreferenceStore preferenceStore) {
        this.owner = markerPopupLabel;
        this.store = preferenceStore;
    }

    /**
     * Any store change reloads all colors and the font, whichever key changed, then repaints with
     * them.
     */
    public void dataChanged(DataChangeEvent event) {
        owner.loadColors(store);
        owner.repaint();
    }

    final MarkerPopupLabel owner;

    private final com.daltevex.data.preferences.PreferenceStore store;
}
