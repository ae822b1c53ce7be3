package com.daltevex.resources.properties;

import java.util.Set;

/**
 * Typed key/value store of the application's settings and labels. Listeners hear every change.
 */
public interface PropertiesModel {
    Object getProperty(String key);

    Object getProperty(String key, Object defaultValue);

    void setProperty(String key, Object value);

    boolean hasProperty(String key);

    Set<String> getKeys();

    /** Replaces all entries by those of the given model. */
    void setProperties(PropertiesModel properties);

    /** Adds (and overrides with) the entries of the given model. */
    void addProperties(PropertiesModel properties);

    void addPropertiesListener(PropertiesListener listener);

    void removePropertiesListener(PropertiesListener listener);

    /**
     * Gets the value stored for a class, e.g. a view's colours: the key is the class name, the
     * optional name and the key joined by dots ("com.daltevex.button.CenterButtonView.textColor").
     */
    default Object getProperty(Class<?> owner, String name, String key, Object defaultValue) {
        return getProperty(owner.getName() + (name != null ? "." + name : "") + "." + key, defaultValue);
    }
}
