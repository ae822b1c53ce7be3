package com.daltevex.util.file.filter;

/**
 * PNG Image (*.png) files; the extension is the ImageIO/export format name.
 */
public class PNGFileFilter extends ExtensionFileFilter {
    public PNGFileFilter() {
        super("PNG Image (*.png)", "png");
    }
}
