package com.daltevex.util.rendering;

import com.daltevex.data.store.DataChangeEvent;
import com.daltevex.data.store.DataChangeListener;
import com.daltevex.data.store.PreferenceStore;

/**
 * Reloads the owning action's label on every store change, whichever key changed.
 */
final class ActionLabelListener implements DataChangeListener {
    ActionLabelListener(AntialiasingAction action, PreferenceStore store) {
        source = store;
        owner = action;
    }

    final AntialiasingAction owner;
    private final PreferenceStore source;

    public void onDataChanged(DataChangeEvent event) {
        owner.updateName(source);
    }
}
