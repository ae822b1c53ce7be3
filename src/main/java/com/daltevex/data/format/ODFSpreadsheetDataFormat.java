/*
 * Links the "ODFSpreadsheet" name to a shared filter and builds a new ODFSpreadsheetDataSource for
 * each File or URL passed in.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ODFSpreadsheetDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.ODFSpreadsheetFileFilter;

import java.io.File;
import java.net.URL;

public class ODFSpreadsheetDataFormat extends AbstractFileURLDataFormat {
    /**
     * Package-private, so classes in the same package can reach this one filter instance without
     * calling getFileFilter.
     */
    static final ExtensionFileFilter fileFilter = new ODFSpreadsheetFileFilter();

    @Override
    public String getName() {
        return "ODFSpreadsheet";
    }

    /**
     * The fully qualified return type is the same ExtensionFileFilter imported above, so this
     * overrides the inherited method as usual.
     */
    @Override
    public com.daltevex.util.file.filter.ExtensionFileFilter getFileFilter() {
        return fileFilter;
    }

    @Override
    public com.daltevex.data.source.DataSource createDataSource(File file) {
        return new ODFSpreadsheetDataSource(file);
    }

    @Override
    public com.daltevex.data.source.DataSource createDataSource(URL url) {
        return new ODFSpreadsheetDataSource(url);
    }
}
