/*
 * Accepts directories and .xls names only; new files are given .xls.
 */
package com.daltevex.util.file.filter;

/**
 * Microsoft Excel workbooks.
 */
public class MicrosoftExcelFileFilter extends ExtensionFileFilter {
    public MicrosoftExcelFileFilter() {
        super("Microsoft Excel workbooks", "xls");
    }
}
