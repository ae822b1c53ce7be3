/*
 * Accepts every .xml name, so TreeML files pass too; only the label differs.
 */
package com.daltevex.util.file.filter;

/**
 * Microsoft Project XML files.
 */
public class MicrosoftProjectDataInterchangeFileFilter extends ExtensionFileFilter {
    public MicrosoftProjectDataInterchangeFileFilter() {
        super("Microsoft Project XML files", "xml");
    }
}
