/*
 * Wraps a file path string; two values are equal when their paths are the same text, and getFile
 * makes a new File from that path on each call.
 */
package com.daltevex.data.type;

import java.io.File;
import java.io.Serializable;

/**
 * A value that names a data file.
 */
public class DataFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;

    public DataFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public File getFile() {
        return new File(path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataFile && path.equals(((DataFile) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
