package com.daltevex.util.resource;

import java.util.Locale;

/**
 * A key for a hash table lookup to test if we could reuse the locale candidates
 * from a previous lookup.
 *
 * A candidate list depends on the requested locale and the default locale -- reuse
 * this result only if neither of them changed.
 *
 */

class CacheKey {

    @Override
    public int hashCode() {
        // Equal keys have equal hashes, because equals compares the same two fields. A null locale
        // makes this throw NullPointerException.
        return _locale.hashCode() + _fallback.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if ((o == null) || !(o instanceof CacheKey)) {
            return false;
        } else {
            CacheKey other = (CacheKey)o;
            // Both the requested locale and the default must match. After the default locale
            // changes, a fresh list is built under a new key.
            if (_locale.equals(other._locale) && _fallback.equals(other._fallback)) {
                return true;
            } else {
                return false;
            }
        }
    }

    CacheKey(Locale locale, Locale fallback) {
        _locale = locale;
        _fallback = fallback;
    }

    Locale _locale;
    Locale _fallback;

}
