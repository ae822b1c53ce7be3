/*
 * Hands a shapefile location to ShapefileTableModel as a URL, without opening a stream itself.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.ShapefileTableModel;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.table.TableModel;

public class ShapefileDataSource extends FileURLDataSource {
    public ShapefileDataSource(File file) {
        super(file);
    }

    public ShapefileDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws MalformedURLException {
        URL url = null;
        // A set url wins; otherwise the file is turned into a file: URL, which can throw
        // MalformedURLException to the caller.
        if (this.url != null) {
            url = this.url;
        } else {
            url = file.toURI().toURL();
        }

        return new ShapefileTableModel(url);
    }
}
