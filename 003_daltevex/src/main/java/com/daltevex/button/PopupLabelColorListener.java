package com.daltevex.button;

import com.daltevex.data.preferences.DataChangeEvent;

final class PopupLabelColorListener implements com.daltevex.data.preferences.DataChangeListener {

    PopupLabelColorListener(PopupLabel popupLabel, com.daltevex.data.preferences.PreferenceStore preferenceStore) {
        this.owner = popupLabel;
        this.store = preferenceStore;
    }

    public void dataChanged(DataChangeEvent event) {
        // Reloads colors and font on any store change, whichever key changed, then repaints.
        owner.loadColors(store);
        owner.repaint();
    }

    final PopupLabel owner;

    private final com.daltevex.data.preferences.PreferenceStore store;
}
