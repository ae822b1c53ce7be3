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

    /**
     * The value kept for a class: under "&lt;full class name&gt;.&lt;name&gt;.&lt;key&gt;", or
     * "&lt;full class name&gt;.&lt;key&gt;" when name is null; the default when there is none.
     */
    default Object getProperty(Class clazz, String name, String key, Object defaultValue) {
        return getProperty(clazz.getName() + (name != null ? "." + name : "") + "." + key, defaultValue);
    }

    Set<String> getKeys();

    /** Replaces all entries by those of the given model. */
    void setProperties(PropertiesModel properties);

    /** Adds (and overrides with) the entries of the given model. */
    void addProperties(PropertiesModel properties);

    void addPropertiesListener(PropertiesListener listener);

    void removePropertiesListener(PropertiesListener listener);
}
