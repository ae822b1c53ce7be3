/*
 * Stores typed properties in insertion order; they come from a UTF-8 properties file or are copied
 * from another model. Reads and writes of the map lock on the instance, while listeners are called
 * after the lock is released. Every change method fires a single event naming this model, whatever
 * keys it changed.
 */
package com.daltevex.data.properties;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Properties model kept in memory, optionally read from a properties.txt file (UTF-8). Values
 * "true"/"false" read as Boolean and whole numbers as Integer; the rest stay Strings.
 */
public class SimplePropertiesModel implements PropertiesModel {
    /**
     * Insertion order is kept, so getKeys lists keys in the order they were first put.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    private final List<PropertiesListener> listeners = new CopyOnWriteArrayList<PropertiesListener>();

    public SimplePropertiesModel() {
    }

    /**
     * Reads the given properties file; an unreadable file leaves the model empty.
     */
    public SimplePropertiesModel(URL url) {
        final Properties properties = new Properties();
        // try-with-resources closes the stream even when load fails, and reading through a UTF-8
        // Reader lets the file hold non-Latin text directly.
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            // An I/O error is only printed; keys that load had already read are still copied
            // below.
            e.printStackTrace();
        }
        for (String key : properties.stringPropertyNames()) {
            values.put(key, parseValue(properties.getProperty(key)));
        }
    }

    /**
     * Gives the typed value of a stored text: Boolean, Integer or the text itself.
     */
    public static Object parseValue(String text) {
        // Trimming is used only for the tests: " 42 " gives the Integer 42, but "TRUE" (case
        // matters) and "4.5" fall through and come back as the untrimmed original text.
        final String s = text.trim();
        if (s.equals("true") || s.equals("false")) {
            return Boolean.valueOf(s);
        }
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    public synchronized Object getProperty(String key) {
        return values.get(key);
    }

    public synchronized Object getProperty(String key, Object defaultValue) {
        final Object value = values.get(key);
        // A key stored with a null value also gives the default.
        return value != null ? value : defaultValue;
    }

    public void setProperty(String key, Object value) {
        synchronized (this) {
            values.put(key, value);
        }
        // The event fires outside the lock, so listeners run without this model's lock held.
        fireChanged();
    }

    public synchronized boolean hasProperty(String key) {
        return values.containsKey(key);
    }

    public synchronized Set<String> getKeys() {
        // Returns a copy, so callers can iterate while the model changes.
        return new java.util.LinkedHashSet<String>(values.keySet());
    }

    public void setProperties(PropertiesModel properties) {
        synchronized (this) {
            values.clear();
            // If the argument is this same model, clear has already emptied it, so nothing is
            // copied and the model ends up empty.
            copy(properties);
        }
        fireChanged();
    }

    public void addProperties(PropertiesModel properties) {
        synchronized (this) {
            copy(properties);
        }
        fireChanged();
    }

    private void copy(PropertiesModel properties) {
        for (String key : properties.getKeys()) {
            // Values are copied as given, not parsed again.
            values.put(key, properties.getProperty(key));
        }
    }

    public void addPropertiesListener(PropertiesListener listener) {
        listeners.add(listener);
    }

    public void removePropertiesListener(PropertiesListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        final PropertiesEvent event = new PropertiesEvent(this, this);
        for (PropertiesListener listener : listeners) {
            listener.propertiesChanged(event);
        }
    }
}
