/*
 * Parses a delimited text file or URL into a SimpleTableModel and, when the result fits the
 * tree-map layout, wraps it in a TreeMapTableModel. The stream is decoded through CharsetToolkit,
 * then read by PerfectDataReader with the default tokenizer and the loader from createLoader.
 */
package com.daltevex.data.source;

import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.data.table.TreeMapTableModel;
import com.daltevex.util.file.CharsetToolkit;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

public class TabDelimitedDataSource extends FileURLDataSource {

    public TabDelimitedDataSource(File file) {
        super(file);
    }

    public TabDelimitedDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        SimpleTableModel tableModel;
        try {
            PerfectDataReader perfectDataReader = new PerfectDataReader(
                    new CharsetToolkit(bufferedInputStream).getReader(),
                    TokenizerFactory.createDefault(), true, false, "String");
            // The loader is attached before the reader is handed to SimpleTableModel.
            perfectDataReader.setFileLoader(createLoader());
            tableModel = new SimpleTableModel(perfectDataReader);
        } finally {
            bufferedInputStream.close();
        }

        // The check runs on the finished model after the stream is closed, so it looks only at
        // loaded data; otherwise the plain model is returned.
        if (TreeMapTableModel.isTreeMapCompatible(tableModel)) {
            return new TreeMapTableModel(tableModel);
        }

        return tableModel;
    }
}
