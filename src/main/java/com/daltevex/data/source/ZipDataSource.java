/*
 * Loads a ZIP file or URL by looking only at its first entry. An entry named Asset.txt is read by
 * LipperDataSource, and anything else goes to ZipTableModel. Reading Asset.txt sets a flag that
 * makes getDocument return the document from LipperDataSource.createDocument instead of the
 * inherited one.
 */
package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;
import com.daltevex.data.table.ZipTableModel;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.table.TableModel;

import nu.xom.Document;

/**
 * Zip file data source.
 */
public class ZipDataSource extends FileURLDataSource {
    /**
     * Set by createTableModel and never cleared, so after one Asset.txt load getDocument keeps
     * using the LipperDataSource document.
     */
    private boolean assetFound = false;

    public ZipDataSource(File file) {
        super(file);
    }

    public ZipDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);

        TableModel tableModel = null;
        try {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            // An empty archive gives a null entry, which is passed to createZipTableModel as null.
            if (zipEntry != null && zipEntry.getName().equals("Asset.txt")) {
                tableModel = LipperDataSource.readTableModel(zipInputStream, zipEntry);
                assetFound = true;
            } else {
                tableModel = createZipTableModel(zipInputStream, zipEntry);
            }
        } finally {
            // Closing the ZipInputStream also closes the buffered stream beneath it.
            zipInputStream.close();
        }

        return tableModel;
    }

    @Override
    public Document getDocument(ApplicationModel applicationModel) {
        if (assetFound) {
            return LipperDataSource.createDocument(applicationModel);
        } else {
            return super.getDocument(applicationModel);
        }
    }

    /**
     * Static and package-private, so other sources in this package can build a ZipTableModel from
     * an already positioned entry.
     */
    static ZipTableModel createZipTableModel(final ZipInputStream zipInputStream, final ZipEntry zipEntry) {
        return new ZipTableModel(zipInputStream, zipEntry);
    }
}
