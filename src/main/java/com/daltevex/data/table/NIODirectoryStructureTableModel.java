/*
 * Lists the same columns as its parent, filled by one Files.walkFileTree call instead of the
 * parent's recursive scan. The walk does not follow links, so no cycle guard is needed. Each
 * visited non-directory entry becomes a row through addFile, whose false result stops the walk.
 * Entries that cannot be read are skipped. An I/O error that ends the walk is logged, and the rows
 * gathered so far stay in the model.
 */
package com.daltevex.data.table;

import com.daltevex.util.logging.Logging;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ProgressMonitor;

/**
 * The files below a directory, as {@link DirectoryStructureTableModel}, walked with java.nio
 * (links are not followed, each file's attributes are read in one call).
 */
public class NIODirectoryStructureTableModel extends DirectoryStructureTableModel {
    private static final long serialVersionUID = 1L;

    public NIODirectoryStructureTableModel(File directory, final ProgressMonitor progressMonitor) {
        final Path root = directory.toPath();
        try {
            Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) {
                    final List<String> path = new ArrayList<String>();
                    // For a file directly in the root, relativize gives an empty path whose single
                    // name is the empty string; the isEmpty check turns that into an empty folder
                    // list.
                    for (Path part : root.relativize(file.getParent())) {
                        if (!part.toString().isEmpty()) {
                            path.add(part.toString());
                        }
                    }
                    // TERMINATE ends the whole walk when the progress monitor has been cancelled.
                    return addFile(file.getFileName().toString(), path, attributes.size(),
                            attributes.lastModifiedTime().toMillis(), progressMonitor)
                            ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException e) {
                    // A file whose attributes cannot be read is skipped, so one bad entry does not
                    // end the walk.
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
            Logging.getInstance().log(e);
        }
    }
}
