/*
 * Accepts directories and .shp names; new files are given .shp.
 */
package com.daltevex.util.file.filter;

/**
 * ESRI shapefiles.
 */
public class ShapefileFileFilter extends ExtensionFileFilter {
    public ShapefileFileFilter() {
        super("ESRI shapefiles", "shp");
    }
}
