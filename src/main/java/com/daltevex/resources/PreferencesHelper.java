package com.daltevex.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Stores values that preferences have no type for as serialized bytes, and reads them back. A null
 * value is not stored: the key is removed.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static void putObject(Preferences preferences, String key, Object value)
            throws IOException, BackingStoreException, ClassNotFoundException {
        if (value == null) {
            preferences.remove(key);
            preferences.flush();
            return;
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        preferences.putByteArray(key, bytes.toByteArray());
        preferences.flush();
    }

    /** Whether the key holds what putObject wrote: the bytes of a serialized object. */
    public static boolean isObject(Preferences preferences, String key) {
        final byte[] bytes = preferences.getByteArray(key, null);
        return bytes != null && bytes.length > 4 && (bytes[0] & 0xff) == 0xac && (bytes[1] & 0xff) == 0xed;
    }

    /** The object putObject wrote under the key; null when it can't be read. */
    public static Object getObject(Preferences preferences, String key) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(preferences.getByteArray(key, null)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
