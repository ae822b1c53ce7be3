/*
 * Accepts directories and .zip names; new files are given .zip.
 */
package com.daltevex.util.file.filter;

/**
 * Zip archives.
 */
public class ZipFileFilter extends ExtensionFileFilter {
    public ZipFileFilter() {
        super("Zip archives", "zip");
    }
}
