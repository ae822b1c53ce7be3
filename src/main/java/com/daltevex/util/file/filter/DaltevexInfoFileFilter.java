/*
 * Accepts directories and .infoscope names; new files are given .infoscope.
 */
package com.daltevex.util.file.filter;

/**
 * InfoScope files.
 */
public class DaltevexInfoFileFilter extends ExtensionFileFilter {
    public DaltevexInfoFileFilter() {
        super("InfoScope files", "infoscope");
    }
}
