package com.daltevex.data.source;

import com.daltevex.data.table.Tm3TableModel;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

/**
 * Data Source for the HCIL TM3 file format.
 */
public class HCILDataSource extends FileURLDataSource {
    /**
     * Constructor.
     */
    public HCILDataSource(File file) {
        super(file);
    }

    /**
     * Constructor.
     */
    public HCILDataSource(URL url) {
        super(url);
    }

    /**
     * Creates a {@link TableModel} from the file associated with this data source.
     *
     * @return The {@link TableModel} generated from the file.
     */
    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        final BufferedInputStream inputStream = openMonitoredStream(openSource(parent));
        Tm3TableModel tempTableModel;
        try {
            tempTableModel = new Tm3TableModel(inputStream);
        } finally {
            inputStream.close();
        }

        return tempTableModel;
    }
}
