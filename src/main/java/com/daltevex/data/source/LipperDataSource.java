package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;
import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.util.file.CharsetToolkit;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.table.TableModel;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;

/**
 * Data source for a Lipper fund data archive: a zip whose Asset.txt entry is the tab-delimited
 * table of the funds.
 */
public class LipperDataSource extends FileURLDataSource {
    private boolean assetFound = false;

    public LipperDataSource(File file) {
        super(file);
    }

    public LipperDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        final BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        try {
            final ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);
            for (ZipEntry zipEntry; (zipEntry = zipInputStream.getNextEntry()) != null; ) {
                if (zipEntry.getName().equals("Asset.txt")) {
                    assetFound = true;
                    return readTableModel(zipInputStream, zipEntry);
                }
            }
            throw new IOException("No Asset.txt in " + getSourceName());
        } finally {
            bufferedInputStream.close();
        }
    }

    @Override
    public Document getDocument(ApplicationModel applicationModel) {
        return assetFound ? createDocument(applicationModel) : null;
    }

    /**
     * Reads the table of the entry the zip stream stands at (tab-delimited, names on the first
     * line, an optional line of types).
     */
    static TableModel readTableModel(ZipInputStream zipInputStream, ZipEntry zipEntry) throws IOException {
        final PerfectDataReader reader = new PerfectDataReader(new CharsetToolkit(zipInputStream).getReader(),
                TokenizerFactory.createDefault(), true, false, "String");
        return new SimpleTableModel(reader);
    }

    /**
     * The settings document of a Lipper table: a TreeMap document of the application's version
     * with no further settings.
     */
    static Document createDocument(ApplicationModel applicationModel) {
        final Element root = new Element("TreeMap");
        root.addAttribute(new Attribute("version", applicationModel.getVersionString()));
        return new Document(root);
    }
}
