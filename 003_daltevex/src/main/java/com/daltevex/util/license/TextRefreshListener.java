package com.daltevex.util.license;

import com.daltevex.data.preferences.DataChangeEvent;
import com.daltevex.data.preferences.DataChangeListener;
import com.daltevex.data.preferences.PreferenceStore;

final class TextRefreshListener implements DataChangeListener {

    final LicensePanel panel;

    private final PreferenceStore preferenceStore;

    TextRefreshListener(LicensePanel panel, PreferenceStore preferenceStore) {
        this.panel = panel;
        this.preferenceStore = preferenceStore;
    }

    public void onSettingsChanged(final DataChangeEvent aDataChangeEvent) {
        panel.setTexts(preferenceStore);
    }
}
