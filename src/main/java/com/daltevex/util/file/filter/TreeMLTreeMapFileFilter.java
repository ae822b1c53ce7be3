/*
 * Accepts .xml and .treeml names; new files get the .xml extension.
 */
package com.daltevex.util.file.filter;

/**
 * TreeML files.
 */
public class TreeMLTreeMapFileFilter extends ExtensionFileFilter {
    public TreeMLTreeMapFileFilter() {
        super("TreeML files", "xml", "treeml");
    }
}
