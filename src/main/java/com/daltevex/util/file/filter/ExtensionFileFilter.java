package com.daltevex.util.file.filter;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose name ends with one of the given extensions (case is
 * ignored). The first extension is the one given to new files.
 */
public class ExtensionFileFilter extends FileFilter {
    private final String description;

    private final String[] extensions;

    public ExtensionFileFilter(String description, String... extensions) {
        this.description = description;
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        final String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getExtension() {
        return extensions[0];
    }
}
