package com.daltevex.resources;

import com.daltevex.resources.properties.PropertiesModel;

import java.net.URL;
import java.util.Locale;

/**
 * The application's resources: files found beside its classes, its localized properties and the
 * preferences kept between runs.
 */
public interface ResourcesModel {
    URL findResource(String name);

    URL findClassResource(Class clazz, String name);

    PropertiesModel getProperties();

    Locale getLocale();

    void setLocale(Locale locale);

    void reloadProperties();

    void savePreferences();

    /** The listener hears each reload, for example after a change of locale. */
    void addResourcesListener(ResourcesListener listener);
}
