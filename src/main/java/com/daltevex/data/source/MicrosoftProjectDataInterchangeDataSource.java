/*
 * Reads a project data interchange file or URL into a ProjectTableModel. The source from
 * openSource is wrapped by openMonitoredStream and parsed with a filter for this format.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.ProjectTableModel;
import com.daltevex.util.file.filter.MicrosoftProjectDataInterchangeFileFilter;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

/**
 * Microsoft Project Data Interchange data source.
 */
public class MicrosoftProjectDataInterchangeDataSource extends FileURLDataSource {
    
    public MicrosoftProjectDataInterchangeDataSource(File file) {
        super(file);
    }

    public MicrosoftProjectDataInterchangeDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        MicrosoftProjectDataInterchangeFileFilter filter = new MicrosoftProjectDataInterchangeFileFilter();
        ProjectTableModel tableModel;
        try {
            tableModel = new ProjectTableModel(bufferedInputStream, filter);
        } finally {
            // Closed in finally so the stream is released even when the model constructor throws;
            // that IOException still reaches the caller.
            bufferedInputStream.close();
        }

        return tableModel;
    }
}
