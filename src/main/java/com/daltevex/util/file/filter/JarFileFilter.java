/*
 * Accepts directories and .jar names; new files are given .jar.
 */
package com.daltevex.util.file.filter;

/**
 * Java archives.
 */
public class JarFileFilter extends ExtensionFileFilter {
    public JarFileFilter() {
        super("Java archives", "jar");
    }
}
