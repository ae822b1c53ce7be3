/*
 * Builds a TagCloudTableModel from a plain text file or URL. The monitored stream from openSource
 * is passed to the model with a TextFileFilter.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.TagCloudTableModel;
import com.daltevex.util.file.filter.TextFileFilter;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

public class TextTagCloudDataSource extends FileURLDataSource {

    public TextTagCloudDataSource(File file) {
        super(file);
    }

    public TextTagCloudDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        TagCloudTableModel tableModel;
        try {
            // The model must consume the stream here, because finally closes it right after, even
            // if construction fails.
            tableModel = new TagCloudTableModel(bufferedInputStream, new TextFileFilter());
        } finally {
            bufferedInputStream.close();
        }

        return tableModel;
    }
}
