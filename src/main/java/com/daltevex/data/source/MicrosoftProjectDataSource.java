/*
 * Reads a project file or URL into a ProjectTableModel. The monitored stream from openSource is
 * parsed with the matching file filter.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.ProjectTableModel;
import com.daltevex.util.file.filter.MicrosoftProjectFileFilter;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

/**
 * Microsoft Project data source.
 */
public class MicrosoftProjectDataSource extends FileURLDataSource {

    public MicrosoftProjectDataSource(File file) {
        super(file);
    }

    public MicrosoftProjectDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        MicrosoftProjectFileFilter filter = new MicrosoftProjectFileFilter();
        ProjectTableModel tableModel;
        try {
            tableModel = new ProjectTableModel(bufferedInputStream, filter);
        } finally {
            // Closed in finally so the stream is released even if parsing fails; the IOException
            // then propagates to the caller.
            bufferedInputStream.close();
        }

        return tableModel;
    }
}
