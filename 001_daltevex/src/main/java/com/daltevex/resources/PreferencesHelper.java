package com.daltevex.resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Stores values that preferences have no type for as serialized bytes.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static void putObject(Preferences preferences, String key, Object value)
            throws IOException, BackingStoreException, ClassNotFoundException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        preferences.putByteArray(key, bytes.toByteArray());
        preferences.flush();
    }
}
