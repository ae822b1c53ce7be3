package com.daltevex.button;

import com.daltevex.data.preferences.DataChangeEvent;

final class TextLabelColorListener implements com.daltevex.data.preferences.DataChangeListener {

    TextLabelColorListener(TextLabel textLabel, com.daltevex.data.preferences.PreferenceStore preferenceStore) {
        this.owner = textLabel;
        this.store = preferenceStore;
    }

    /**
     * Reloads colors and font on any store change, whichever key changed, then repaints.
     */
    public void dataChanged(DataChangeEvent event) {
        owner.loadColors(store);
        owner.repaint();
    }

    final TextLabel owner;

    private final com.daltevex.data.preferences.PreferenceStore store;
}
