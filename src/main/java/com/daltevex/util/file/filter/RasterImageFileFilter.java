package com.daltevex.util.file.filter;

/**
 * Raster Image (*.png, *.jpg, *.gif) files; the extension is the ImageIO/export format name.
 */
public class RasterImageFileFilter extends ExtensionFileFilter {
    public RasterImageFileFilter() {
        super("Raster Image (*.png, *.jpg, *.gif)", "png", "jpg", "jpeg", "gif");
    }
}
