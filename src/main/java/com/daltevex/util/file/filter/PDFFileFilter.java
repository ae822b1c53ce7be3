package com.daltevex.util.file.filter;

/**
 * PDF Document (*.pdf) files; the extension is the ImageIO/export format name.
 */
public class PDFFileFilter extends ExtensionFileFilter {
    public PDFFileFilter() {
        super("PDF Document (*.pdf)", "pdf");
    }
}
