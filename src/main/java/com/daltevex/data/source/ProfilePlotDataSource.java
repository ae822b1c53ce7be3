/*
 * Chooses a reader by matching the first bytes of the stream against three signatures, and falls
 * back to delimited text when none match. The ZIP branch takes a serialized model from
 * datasource.ser and the document from profileplot.xml or ll-coords.xml. The XML branch hands the
 * root element to DataSourceFactory and loads that source's table. The parsed document is kept in
 * a field for getDocument, so createTableModel must run first. Most read and parse failures are
 * rethrown unchanged through sneakyThrow.
 */
package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;
import com.daltevex.data.DataModel;
import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.DataModelTableModel;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.util.file.CharsetToolkit;
import com.daltevex.util.serial.DaltevexObjectInputStream;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.table.TableModel;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.ParsingException;

/**
 * Profile Plot data source. Reads a ZIP archive, a gzipped serialized model,
 * an XML descriptor or a plain delimited text file.
 */
public class ProfilePlotDataSource extends FileURLDataSource {
    /**
     * Holds the last loaded model; the ZIP branch leaves it unchanged when no datasource.ser entry
     * is read.
     */
    private TableModel tableModel;
    /**
     * Holds the document parsed by the ZIP or XML branch; the gzip and text branches leave it
     * untouched.
     */
    private Document document;

    public ProfilePlotDataSource(File file) {
        super(file);
    }

    public ProfilePlotDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) {
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = openMonitoredStream(openSource(parent));
            // The mark covers the four signature bytes, so reset rewinds to the first byte and
            // each branch reads the stream from its start.
            bufferedInputStream.mark(4);
            byte[] zipMagic = new byte[] {'P', 'K', 0x3, 0x4};
            byte[] gzipMagic = new byte[] {(byte)0x1f, (byte)0x8b, (byte)0x8};
            byte[] xmlMagic = new byte[] {0x3c, 0x3f, 0x78, 0x6d};
            byte[] buffer = new byte[xmlMagic.length];
            bufferedInputStream.read(buffer);
            byte[] header = new byte[gzipMagic.length];
            // header is the first three bytes of buffer, matched against the three-byte gzipMagic,
            // while zipMagic and xmlMagic use all four. A read of fewer than four bytes leaves
            // trailing zeros, which no four-byte signature contains.
            System.arraycopy(buffer, 0, header, 0, header.length);
            bufferedInputStream.reset();

            if (Arrays.equals(zipMagic, buffer)) {
                ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);

                Builder builder = new Builder(false);
                Document document = null;
                try {
                    ZipEntry zipEntry;
                    // An XML entry ends the scan with break, so entries after it, including a
                    // later datasource.ser, are not read; other names are skipped with closeEntry.
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        if ("datasource.ser".equals(zipEntry.getName())) {
                            ObjectInputStream objectInputStream = new ObjectInputStream(zipInputStream);
                            // The filter is set before readObject, so every class read from the
                            // entry must pass KNOWN_TYPES; a missing class is rethrown unchanged.
                            objectInputStream.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
                            Object object = null;
                            try {
                                object = objectInputStream.readObject();
                            } catch (ClassNotFoundException e) {
                                throw sneakyThrow(e);
                            }

                            // A DataModel is wrapped and a TableModel is used as is; any other
                            // object type yields a null table model.
                            if (object instanceof DataModel) {
                                tableModel = new DataModelTableModel((DataModel) object);
                            } else if (object instanceof TableModel) {
                                tableModel = (TableModel) object;
                            } else {
                                tableModel = null;
                            }
                        } else if ("profileplot.xml".equals(zipEntry.getName()) || "ll-coords.xml".equals(zipEntry.getName())) {
                            try {
                                // Parse and read errors here are printed and the scan continues
                                // with the next entry; only a successful parse ends it.
                                document = builder.build(zipInputStream);
                                break;
                            } catch (ParsingException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            zipInputStream.closeEntry();
                        }
                    }
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }

                // Assigned even when null, so an archive without a descriptor clears the earlier
                // document.
                this.document = document;
            } else if (Arrays.equals(gzipMagic, header)) {
                // Uses the same filtered deserialization as the ZIP entry, reading through a GZIP
                // decompressor.
                ObjectInputStream objectInputStream = new ObjectInputStream(new GZIPInputStream(bufferedInputStream));
                objectInputStream.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
                Object object = null;
                try {
                    object = objectInputStream.readObject();
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }

                if (object instanceof DataModel) {
                    tableModel = new DataModelTableModel((DataModel) object);
                } else if (object instanceof TableModel) {
                    tableModel = (TableModel) object;
                } else {
                    tableModel = null;
                }
            } else if (Arrays.equals(xmlMagic, buffer)) {
                Builder builder = new Builder(false);
                Document document = null;
                try {
                    document = builder.build(bufferedInputStream);
                } catch (ParsingException e) {
                    // Unlike in the ZIP branch, a malformed descriptor stops the load and reaches
                    // the caller.
                    throw sneakyThrow(e);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }

                assert document != null;

                Element root = document.getRootElement();

                try {
                    // keeps the checked catch below valid
                    if (false) {
                        throw (SQLException) null;
                    }
                    // The root element names another data source, whose table becomes this one's;
                    // its IO and SQL failures are printed and leave the field as it was.
                    tableModel = DataSourceFactory.createDataSourceFromXml(root).createTableModel(parent);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                this.document = document;
            } else {
                // Text fallback with CharsetToolkit decoding and the default tokenizer; unlike the
                // tree-map source, the result is not checked for tree-map compatibility.
                PerfectDataReader perfectDataReader = new PerfectDataReader(
                        new CharsetToolkit(bufferedInputStream).getReader(),
                        TokenizerFactory.createDefault(), true, false, "String");
                perfectDataReader.setFileLoader(createLoader());
                tableModel = new SimpleTableModel(perfectDataReader);

                bufferedInputStream.close();
            }

            bufferedInputStream.close();

            return tableModel;
        } catch (Throwable t) {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw sneakyThrow(t);
        }
    }

    @Override
    public Document getDocument(ApplicationModel applicationModel) {
        // Returns the document from the last load, or null before the first call or when no
        // descriptor was parsed.
        return document;
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler accepts throwing any
     * Throwable without a throws clause. The erased cast does nothing at run time, so the original
     * exception propagates. The return type lets callers write throw sneakyThrow(t) to end the
     * path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
