/*
 * Accepts .profileplot and .llcoords names; new files get .profileplot, the first listed.
 */
package com.daltevex.util.file.filter;

/**
 * ProfilePlot files.
 */
public class DaltevexLLCoordsFileFilter extends ExtensionFileFilter {
    public DaltevexLLCoordsFileFilter() {
        super("ProfilePlot files", "profileplot", "llcoords");
    }
}
