/*
 * Reads one sheet of a workbook file or URL into a table model. The stream is opened along the
 * monitored path, parsed into a SheetModel and closed before the table is built. The table becomes
 * a TreeMapTableModel when it passes the treemap check; otherwise the plain table is returned.
 */
package com.daltevex.data.source;

import com.daltevex.data.reader.SheetDataReader;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.data.table.TreeMapTableModel;
import com.daltevex.data.typemap.DefaultTypemapModel;
import com.daltevex.util.ole.biff.sheet.SheetModel;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

/**
 * Data source for a sheet of an Excel (.xls) workbook: the named sheet, or the first.
 */
public class ExcelDataSource extends FileURLDataSource {
    /**
     * The sheet to read; it is null when a constructor without a sheet was used.
     */
    private final String sheet;

    public ExcelDataSource(File file) {
        this(file, null);
    }

    public ExcelDataSource(File file, String sheet) {
        super(file);
        this.sheet = sheet;
    }

    public ExcelDataSource(URL url) {
        this(url, null);
    }

    public ExcelDataSource(URL url, String sheet) {
        super(url);
        this.sheet = sheet;
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        // openSource gives the root of the parent's component tree, or null when the parent is
        // null.
        final BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        final SheetModel sheetModel;
        try {
            sheetModel = SheetModel.read(bufferedInputStream, sheet);
        } finally {
            // The stream is closed as soon as parsing ends, even on failure; building the table
            // afterwards uses only the in-memory SheetModel.
            bufferedInputStream.close();
        }
        final SimpleTableModel tableModel = new SimpleTableModel(new SheetDataReader(sheetModel, new DefaultTypemapModel()));
        // The plain table is wrapped only when it passes this check.
        if (TreeMapTableModel.isTreeMapCompatible(tableModel)) {
            return new TreeMapTableModel(tableModel);
        }
        return tableModel;
    }
}
