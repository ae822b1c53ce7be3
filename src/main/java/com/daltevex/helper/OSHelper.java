/*
 * Reads the os.name property once at class load, lowercases it, and sets three flags: an exact
 * match for macOS, substring matches for Windows and Linux.
 */
package com.daltevex.helper;

// Determines the OS type

public class OSHelper {

    private final static boolean isMacOs;

    private final static boolean isWindows;

    private final static boolean isLinux;


    static {
        final String osName = System.getProperty("os.name").toLowerCase();

        isMacOs = osName != null && "mac os x".equals(osName);
        isWindows = osName != null && osName.indexOf("windows") != -1;
        isLinux = osName != null && osName.indexOf("linux") != -1;
    }

}
