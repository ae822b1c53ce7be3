/*
 * Builds a TagCloudTableModel from an RTF file or URL. The monitored stream from openSource is
 * handed to the model together with an RtfFileFilter.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.TagCloudTableModel;
import com.daltevex.util.file.filter.RtfFileFilter;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

public class RtfTagCloudDataSource extends FileURLDataSource {

    public RtfTagCloudDataSource(File file) {
        super(file);
    }

    public RtfTagCloudDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        TagCloudTableModel tableModel;
        try {
            // The model must read all it needs here, since the stream is closed in finally right
            // after, even on failure.
            tableModel = new TagCloudTableModel(bufferedInputStream, new RtfFileFilter());
        } finally {
            bufferedInputStream.close();
        }

        return tableModel;
    }
}
