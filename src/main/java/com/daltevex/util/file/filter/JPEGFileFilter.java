package com.daltevex.util.file.filter;

/**
 * JPEG Image (*.jpg) files; the extension is the ImageIO/export format name.
 */
public class JPEGFileFilter extends ExtensionFileFilter {
    public JPEGFileFilter() {
        super("JPEG Image (*.jpg)", "jpg", "jpeg");
    }
}
