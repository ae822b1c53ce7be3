/*
 * Accepts .txt, .tab and .tsv names; new files are given .txt.
 */
package com.daltevex.util.file.filter;

/**
 * Tab-delimited text files.
 */
public class TabDelimitedFileFilter extends ExtensionFileFilter {
    public TabDelimitedFileFilter() {
        super("Tab-delimited text files", "txt", "tab", "tsv");
    }
}
