package com.daltevex.data.source;

import com.daltevex.data.table.TagCloudTableModel;
import com.daltevex.util.file.filter.HtmlFileFilter;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;

import javax.swing.table.TableModel;

/**
 * Data Source for a HTML document that generate a {@link TagCloudTableModel}.
 */
public class HTMLTagCloudDataSource extends FileURLDataSource {
    /**
     * Constructor.
     */
    public HTMLTagCloudDataSource(File file) {
        super(file);
    }

    /**
     * Creates a {@link javax.swing.table.TableModel} from the file associated with this data source.
     *
     * @return The {@link javax.swing.table.TableModel} generated from the file.
     */
    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        final BufferedInputStream inputStream = openMonitoredStream(openSource(parent));
        TagCloudTableModel tempTableModel;
        try {
            tempTableModel = new TagCloudTableModel(inputStream, new HtmlFileFilter());
        } finally {
            inputStream.close();
        }

        return tempTableModel;
    }

}
