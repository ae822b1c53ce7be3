/*
 * Lists the files of a zip stream as table rows. It starts from an entry the caller has already
 * read and follows getNextEntry until that returns null, giving folders no row of their own.
 */
package com.daltevex.data.table;

import com.daltevex.util.logging.Logging;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The files of a zip archive: "Name", "Path" (the folders above it), "Size", "Compressed Size" and
 * "Modified". The first entry has already been taken from the stream.
 */
public class ZipTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public ZipTableModel(ZipInputStream zipInputStream, ZipEntry firstEntry) {
        super(new String[]{"Name", "Path", "Size", "Compressed Size", "Modified"},
                new Class[]{String.class, String[].class, Long.class, Long.class, Date.class});
        final byte[] buffer = new byte[8192];
        try {
            for (ZipEntry entry = firstEntry; entry != null; entry = zipInputStream.getNextEntry()) {
                if (entry.isDirectory()) {
                    continue;
                }
                long size = 0;
                // Reads the entry's data to its end to count the uncompressed size, which a
                // streamed entry header may leave unknown.
                for (int n; (n = zipInputStream.read(buffer)) > 0; ) {
                    size += n;
                }
                // "docs/a/b.txt" gives name "b.txt" and path {"docs", "a"}; a top-level file gets
                // an empty path.
                final String[] parts = entry.getName().split("/");
                // A compressed size or time reported as -1 (unknown) becomes null.
                rows.add(new Object[]{parts[parts.length - 1], Arrays.copyOf(parts, parts.length - 1), size,
                        entry.getCompressedSize() >= 0 ? entry.getCompressedSize() : null,
                        entry.getTime() >= 0 ? new Date(entry.getTime()) : null});
            }
        } catch (IOException e) {
            Logging.getInstance().log(e);
        }
    }
}
