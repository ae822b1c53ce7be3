/*
 * Keeps the license panel's captions in step with the properties model: on every change event it
 * calls setTexts with the same model. The event contents are ignored, so every caption is re-read
 * even when an unrelated property changed.
 */
package com.daltevex.util.license;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

final class TextRefreshListener implements PropertiesListener {

    final LicensePanel panel;

    private final PropertiesModel preferenceStore;

    TextRefreshListener(LicensePanel panel, PropertiesModel preferenceStore) {
        this.panel = panel;
        this.preferenceStore = preferenceStore;
    }

    public void propertiesChanged(final PropertiesEvent aDataChangeEvent) {
        panel.setTexts(preferenceStore);
    }
}
