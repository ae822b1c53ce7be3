/*
 * Wraps a URL and compares, hashes and prints it by its external form, so two values are equal
 * exactly when their URLs are written with the same text.
 */
package com.daltevex.data.type;

import java.io.Serializable;
import java.net.URL;

/**
 * A value that names data at a URL.
 */
public class DataURL implements Serializable {
    private static final long serialVersionUID = 1L;

    private final URL url;

    public DataURL(URL url) {
        this.url = url;
    }

    public URL getURL() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataURL && url.toExternalForm().equals(((DataURL) o).url.toExternalForm());
    }

    @Override
    public int hashCode() {
        return url.toExternalForm().hashCode();
    }

    @Override
    public String toString() {
        return url.toExternalForm();
    }
}
