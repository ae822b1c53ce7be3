/*
 * Accepts .html and .htm names; new files are given .html.
 */
package com.daltevex.util.file.filter;

/**
 * HTML files.
 */
public class HtmlFileFilter extends ExtensionFileFilter {
    public HtmlFileFilter() {
        super("HTML files", "html", "htm");
    }
}
