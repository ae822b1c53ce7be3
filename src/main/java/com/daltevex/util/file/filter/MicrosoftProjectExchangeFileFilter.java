/*
 * Accepts directories and .mpx names under the project exchange label; new files get .mpx.
 */
package com.daltevex.util.file.filter;

/**
 * Microsoft Project exchange files.
 */
public class MicrosoftProjectExchangeFileFilter extends ExtensionFileFilter {
    public MicrosoftProjectExchangeFileFilter() {
        super("Microsoft Project exchange files", "mpx");
    }
}
