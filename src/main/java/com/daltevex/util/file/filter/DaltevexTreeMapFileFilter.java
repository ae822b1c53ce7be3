/*
 * Accepts directories and .treemap names; new files are given .treemap.
 */
package com.daltevex.util.file.filter;

/**
 * TreeMap files.
 */
public class DaltevexTreeMapFileFilter extends ExtensionFileFilter {
    public DaltevexTreeMapFileFilter() {
        super("TreeMap files", "treemap");
    }
}
