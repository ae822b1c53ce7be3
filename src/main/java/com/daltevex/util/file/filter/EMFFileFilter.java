package com.daltevex.util.file.filter;

/**
 * Enhanced Metafile (*.emf) files; the extension is the ImageIO/export format name.
 */
public class EMFFileFilter extends ExtensionFileFilter {
    public EMFFileFilter() {
        super("Enhanced Metafile (*.emf)", "emf");
    }
}
