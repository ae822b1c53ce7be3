package com.daltevex.util.file.filter;

/**
 * PostScript (*.ps) files; the extension is the ImageIO/export format name.
 */
public class PostscriptFileFilter extends ExtensionFileFilter {
    public PostscriptFileFilter() {
        super("PostScript (*.ps)", "ps", "eps");
    }
}
