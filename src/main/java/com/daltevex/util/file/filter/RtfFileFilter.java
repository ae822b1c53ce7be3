/*
 * Accepts directories and .rtf names; new files are given .rtf.
 */
package com.daltevex.util.file.filter;

/**
 * Rich text files.
 */
public class RtfFileFilter extends ExtensionFileFilter {
    public RtfFileFilter() {
        super("Rich text files", "rtf");
    }
}
