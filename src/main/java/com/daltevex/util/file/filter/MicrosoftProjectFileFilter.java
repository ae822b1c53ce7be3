/*
 * Accepts directories and .mpp names; new files are given the .mpp extension.
 */
package com.daltevex.util.file.filter;

/**
 * Microsoft Project files.
 */
public class MicrosoftProjectFileFilter extends ExtensionFileFilter {
    public MicrosoftProjectFileFilter() {
        super("Microsoft Project files", "mpp");
    }
}
