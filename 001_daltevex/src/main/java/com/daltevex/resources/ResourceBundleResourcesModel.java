package com.daltevex.resources;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.data.resources.SimpleResourcesModel;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.prefs.Preferences;

/**
 * Resources of one application: the properties.txt (and properties_&lt;language&gt;.txt) beside the
 * resource class, overlaid with the preferences stored under the given keys.
 */
public class ResourceBundleResourcesModel extends SimpleResourcesModel {
    private final Class resourceClass;

    private final Set<String> preferenceKeys;

    public ResourceBundleResourcesModel(String applicationName, Class resourceClass, Locale locale, Set<String> preferenceKeys) {
        super(resourceClass, Collections.singletonList(resourceClass), locale, preferenceKeys);
        this.resourceClass = resourceClass;
        this.preferenceKeys = preferenceKeys;
        loadPreferences();
    }

    @Override
    public void reloadProperties() {
        super.reloadProperties();
        loadPreferences();
    }

    private void loadPreferences() {
        // Called by the super constructor before the fields are set.
        if (preferenceKeys == null) {
            return;
        }
        final Preferences preferences = Preferences.userNodeForPackage(resourceClass);
        for (String key : preferenceKeys) {
            final String value = preferences.get(key, null);
            if (value != null) {
                getProperties().setProperty(key, SimplePropertiesModel.parseValue(value));
            }
        }
    }
}
