/*
 * Lists every file below a directory by recursing through java.io directories, adding one row per
 * file through addFile. The folders between the root and the file form the "Path" column. A set of
 * real paths of the directories currently being descended keeps link cycles from recursing
 * forever. A false result from addFile means the user cancelled; it unwinds every level of scan at
 * once.
 */
package com.daltevex.data.table;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ProgressMonitor;

/**
 * The files below a directory: "Name", "Path" (the folders between the directory and the file),
 * "Size" and "Modified". Scanning stops when the progress monitor is cancelled.
 */
public class DirectoryStructureTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    /**
     * The real paths of the directories on the current descent; a subdirectory whose real path is
     * already here is a link back to an ancestor and is skipped.
     */
    private transient Set<Path> scanning = new HashSet<Path>();

    public DirectoryStructureTableModel(File directory, ProgressMonitor progressMonitor) {
        this();
        scanning.add(realPath(directory));
        scan(directory, new ArrayList<String>(), progressMonitor);
    }

    /**
     * Sets only the columns, so a subclass can fill the rows its own way through addFile without
     * running this class's scan.
     */
    DirectoryStructureTableModel() {
        super(new String[]{"Name", "Path", "Size", "Modified"}, new Class[]{String.class, String[].class, Long.class, Date.class});
    }

    private boolean scan(File directory, List<String> path, ProgressMonitor progressMonitor) {
        final File[] files = directory.listFiles();
        // listFiles gives null when the directory cannot be read; that counts as finished, not
        // cancelled, so the scan goes on with its siblings.
        if (files == null) {
            return true;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                final Path real = realPath(file);
                if (!scanning.add(real)) {
                    continue;
                }
                final List<String> childPath = new ArrayList<String>(path);
                childPath.add(file.getName());
                final boolean more = scan(file, childPath, progressMonitor);
                // Removed once its subtree is done, so the set only ever holds ancestors; a
                // directory reached again by a different route that is not a cycle is scanned
                // again.
                scanning.remove(real);
                if (!more) {
                    return false;
                }
            } else if (!addFile(file.getName(), path, file.length(), file.lastModified(), progressMonitor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * toRealPath resolves symbolic links so two routes to the same directory compare equal. When
     * it fails, the absolute normalized path is used instead, and links in it stay unresolved.
     */
    private static Path realPath(File file) {
        try {
            return file.toPath().toRealPath();
        } catch (IOException e) {
            return file.toPath().toAbsolutePath().normalize();
        }
    }

    /**
     * Adds a row; gives false when the user cancelled.
     */
    final boolean addFile(String name, List<String> path, long size, long modified, ProgressMonitor progressMonitor) {
        rows.add(new Object[]{name, path.toArray(new String[0]), size, new Date(modified)});
        if (progressMonitor != null) {
            progressMonitor.setNote(name);
            // Progress is the number of rows added so far.
            progressMonitor.setProgress(rows.size());
            return !progressMonitor.isCanceled();
        }
        return true;
    }
}
