package com.daltevex.util.file;

import java.io.File;
import java.util.Locale;

/**
 * File name helpers.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * Gives the file with the extension appended, unless its name already ends with it.
     */
    public static File addExtension(File file, String extension) {
        if (file.getName().toLowerCase(Locale.ROOT).endsWith("." + extension.toLowerCase(Locale.ROOT))) {
            return file;
        }
        return new File(file.getPath() + "." + extension);
    }

    /**
     * Gives the file name with its extension (if any) replaced by the given one.
     */
    public static String replaceExtension(String fileName, String extension) {
        final int dot = fileName.lastIndexOf('.');
        final int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(File.separatorChar));
        final String base = dot > slash ? fileName.substring(0, dot) : fileName;
        return base + "." + extension;
    }
}
