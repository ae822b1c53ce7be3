/*
 * Parses a TreeML file or URL into a TreeMLTableModel, reading from the monitored stream that
 * openSource provides.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.TreeMLTableModel;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

public class TreeMLDataSource extends FileURLDataSource {
    public TreeMLDataSource(File file) {
        super(file);
    }

    public TreeMLDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        TreeMLTableModel tableModel;
        try {
            tableModel = new TreeMLTableModel(bufferedInputStream);
        } finally {
            // Closed in finally, so the stream is released even when parsing throws; that
            // IOException still reaches the caller.
            bufferedInputStream.close();
        }
        return tableModel;
    }
}
