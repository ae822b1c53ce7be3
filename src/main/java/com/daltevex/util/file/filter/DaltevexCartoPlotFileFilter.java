/*
 * Accepts directories and .cartoplot names; new files are given .cartoplot.
 */
package com.daltevex.util.file.filter;

/**
 * CartoPlot files.
 */
public class DaltevexCartoPlotFileFilter extends ExtensionFileFilter {
    public DaltevexCartoPlotFileFilter() {
        super("CartoPlot files", "cartoplot");
    }
}
