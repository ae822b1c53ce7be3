package com.daltevex.resources;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.data.resources.SimpleResourcesModel;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.prefs.Preferences;

/**
 * Resources of one application: the properties.txt (and properties_&lt;language&gt;.txt) beside the
 * resource class, overlaid with the preferences stored under the given keys. A stored number or
 * boolean overlays a setting of that type, so each such key has its default in properties.txt.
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
            final String text = preferences.get(key, null);
            if (text == null) {
                continue;
            }
            // A stored text takes the type of the setting it overlays: a name made of digits stays a name.
            final Object current = getProperties().getProperty(key);
            final Object value = PreferencesHelper.isObject(preferences, key) ? PreferencesHelper.getObject(preferences, key)
                    : current == null || current instanceof String ? text : SimplePropertiesModel.parseValue(text);
            if (value != null) {
                getProperties().setProperty(key, value);
            }
        }
    }
}
