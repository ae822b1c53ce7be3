/*
 * Accepts directories and .tm3 names; new files are given .tm3.
 */
package com.daltevex.util.file.filter;

/**
 * HCIL TM3 files.
 */
public class HCILTreeMapFileFilter extends ExtensionFileFilter {
    public HCILTreeMapFileFilter() {
        super("HCIL TM3 files", "tm3");
    }
}
