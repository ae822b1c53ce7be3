package com.daltevex.util.file.filter;

/**
 * GIF Image (*.gif) files; the extension is the ImageIO/export format name.
 */
public class GIFFileFilter extends ExtensionFileFilter {
    public GIFFileFilter() {
        super("GIF Image (*.gif)", "gif");
    }
}
