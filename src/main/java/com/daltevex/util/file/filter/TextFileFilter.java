/*
 * Accepts directories and .txt names; new files are given .txt.
 */
package com.daltevex.util.file.filter;

/**
 * Text files.
 */
public class TextFileFilter extends ExtensionFileFilter {
    public TextFileFilter() {
        super("Text files", "txt");
    }
}
