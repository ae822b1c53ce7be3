package com.daltevex.util.resource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Gets an enumeration of localized candidates for a given locale and default locale.
 *
 * The candidate list is a list of resource name suffixes (the language part of
 * a resource name) that are possible candidates for a lookup.
 *
 *
 */

public class LocaleCandidates {

    /**
     * Creates an localized candidate enumeration of resource names.
     * The list is built from the given locale and the default locale.
     *
     * @param locale        the requested locale
     */

    public static synchronized Enumeration getCandidates(Locale locale) {

        // Try to reuse the candidate list ...

        CacheKey key = new CacheKey(locale, Locale.getDefault());
        // A cache hit returns an enumeration over the shared cached Vector, not a copy.
        Vector candidates = (Vector) cache.get(key);
        if (candidates != null) {
            return candidates.elements();
        }

        // Candidate list not reusable, build a new one ...

        String loc = locale.toString();
        // The leading '_' guarantees lastIndexOf finds an underscore, so every pass shortens the
        // buffer and the loop ends. The root locale (empty name) has no suffix of its own.
        StringBuffer language = new StringBuffer("_").append(loc);

        if (loc.length() == 0) {
            language.setLength(0);
        }

        // Build candidates for the given locale

        candidates = new Vector();

        // Strips one "_part" per pass, most specific first. Example: en_US gives "_en_US" and then
        // "_en", and the loop stops when the buffer reaches length 0.
        for (; language.length() != 0; ) {
            String m = language.toString();
            candidates.addElement(m);
            int x = m.lastIndexOf('_');
            if (x != -1) {
                language.setLength(x);
            }
        }

        // If the default locale differs from the given locale ...

        if (!locale.equals(Locale.getDefault())) {

            // Build candidates one more time for default locale ...

            loc = Locale.getDefault().toString();

            language = new StringBuffer("_").append(loc);
            if (loc.length() == 0) {
                language.setLength(0);
            }

            for (; language.length() != 0; ) {
                String m = language.toString();
                candidates.addElement(m);
                int x = m.lastIndexOf('_');
                if (x != -1) {
                    language.setLength(x);
                }
            }
        }

        // Don't forget the default file name not restricted to any language at all
        // (last, after the default locale's names, so that a first match can reach those)

        candidates.addElement("");

        // Remember candidate list for future use ...

        cache.put(key, candidates);

        return candidates.elements();

    }

    private static Hashtable cache = new Hashtable();
}
