package com.daltevex.util.file.filter;

/**
 * SVG Image (*.svg) files; the extension is the ImageIO/export format name.
 */
public class SVGFileFilter extends ExtensionFileFilter {
    public SVGFileFilter() {
        super("SVG Image (*.svg)", "svg");
    }
}
