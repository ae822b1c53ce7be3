/*
 * Accepts .mdb and .accdb databases; new files get .mdb, the first extension listed.
 */
package com.daltevex.util.file.filter;

/**
 * Microsoft Access databases.
 */
public class MicrosoftAccessFileFilter extends ExtensionFileFilter {
    public MicrosoftAccessFileFilter() {
        super("Microsoft Access databases", "mdb", "accdb");
    }
}
