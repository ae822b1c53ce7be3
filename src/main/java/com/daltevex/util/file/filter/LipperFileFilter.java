/*
 * Accepts every .zip name, as ZipFileFilter does, under another label.
 */
package com.daltevex.util.file.filter;

/**
 * Lipper fund data.
 */
public class LipperFileFilter extends ExtensionFileFilter {
    public LipperFileFilter() {
        super("Lipper fund data", "zip");
    }
}
