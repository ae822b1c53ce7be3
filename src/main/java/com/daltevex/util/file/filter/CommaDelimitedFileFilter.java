/*
 * Chooser filter accepting directories and .csv names under the "Comma-separated values" label.
 */
package com.daltevex.util.file.filter;

/**
 * Comma-separated values.
 */
public class CommaDelimitedFileFilter extends ExtensionFileFilter {
    public CommaDelimitedFileFilter() {
        super("Comma-separated values", "csv");
    }
}
