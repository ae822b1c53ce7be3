/*
 * Accepts directories and .ods names; new files are given the .ods extension.
 */
package com.daltevex.util.file.filter;

/**
 * OpenDocument spreadsheets.
 */
public class ODFSpreadsheetFileFilter extends ExtensionFileFilter {
    public ODFSpreadsheetFileFilter() {
        super("OpenDocument spreadsheets", "ods");
    }
}
