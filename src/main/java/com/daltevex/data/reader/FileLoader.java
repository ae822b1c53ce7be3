package com.daltevex.data.reader;

import java.io.InputStream;

/**
 * Opens the resources a data file names (images beside it), or gives null.
 */
public interface FileLoader {
    InputStream openResource(String resourceName);
}
