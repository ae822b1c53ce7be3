/*
 * Reads a project exchange file or URL into a ProjectTableModel. The monitored stream from
 * openSource is parsed with the exchange file filter.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.ProjectTableModel;
import com.daltevex.util.file.filter.MicrosoftProjectExchangeFileFilter;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

/**
 * Microsoft Project Exchange data source.
 */
public class MicrosoftProjectExchangeDataSource extends FileURLDataSource {

    public MicrosoftProjectExchangeDataSource(File file) {
        super(file);
    }

    public MicrosoftProjectExchangeDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        MicrosoftProjectExchangeFileFilter filter = new MicrosoftProjectExchangeFileFilter();
        ProjectTableModel tableModel;
        try {
            tableModel = new ProjectTableModel(bufferedInputStream, filter);
        } finally {
            // Closed in finally so the stream is released even when the model constructor throws;
            // that exception still reaches the caller.
            bufferedInputStream.close();
        }

        return tableModel;
    }
}
