/*
 * Loads tree-map data by matching the first bytes of the stream: a ZIP archive may hold
 * datasource.ser and treemap.xml, a gzip stream holds a serialized model, an XML stream is a
 * descriptor naming another data source, and anything else is parsed as delimited text. The
 * document and the source built from it are kept in fields, so getDocument depends on an earlier
 * createTableModel call. Each object stream gets the KNOWN_TYPES filter through
 * createObjectInputStream, and escaping exceptions pass unchanged through sneakyThrow.
 */
package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;
import com.daltevex.data.DataModel;
import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.DataModelTableModel;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.data.table.TreeMapTableModel;
import com.daltevex.util.file.CharsetToolkit;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.serial.DaltevexObjectInputStream;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

public class TreeMapDataSource extends FileURLDataSource {
    /**
     * Holds the last loaded model; branches that do not assign it leave the earlier value in
     * place.
     */
    private TableModel tableModel;
    private Document document;
    /**
     * Holds the source built from the descriptor in the ZIP and XML branches.
     */
    private DataSource dataSource;

    public TreeMapDataSource(File file) {
        super(file);
    }

    public TreeMapDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) {
        try (BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent))) {
            // Marking four bytes lets reset rewind past the signature read, so every branch starts
            // at the first byte.
            bufferedInputStream.mark(4);
            byte[] zipMagic = new byte[] {'P', 'K', 0x3, 0x4};
            byte[] gzipMagic = new byte[] {(byte)0x1f, (byte)0x8b, (byte)0x8};
            byte[] xmlMagic = new byte[] {0x3c, 0x3f, 0x78, 0x6d};
            byte[] buffer = new byte[xmlMagic.length];
            bufferedInputStream.read(buffer);
            byte[] header = new byte[gzipMagic.length];
            // header keeps the first three bytes for the three-byte gzipMagic; a short read leaves
            // trailing zeros that no four-byte signature contains.
            System.arraycopy(buffer, 0, header, 0, header.length);
            bufferedInputStream.reset();

            if (Arrays.equals(zipMagic, buffer)) {
                ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);

                Builder builder = new Builder(false);
                Document document = null;
                try {
                    ZipEntry zipEntry;
                    // A parsed treemap.xml ends the scan, so a datasource.ser stored after it is
                    // never read.
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        if ("datasource.ser".equals(zipEntry.getName())) {
                            ObjectInputStream objectInputStream = createObjectInputStream(zipInputStream);
                            Object object = null;
                            try {
                                object = objectInputStream.readObject();
                            } catch (ClassNotFoundException e) {
                                // A missing class is logged and leaves object null, which the else
                                // below turns into a null table model.
                                Logging.getInstance().log(parent, e);
                            }

                            if (object instanceof DataModel) {
                                tableModel = new DataModelTableModel((DataModel) object);
                            } else if (object instanceof TableModel) {
                                tableModel = (TableModel) object;
                            } else {
                                tableModel = null;
                            }
                        } else if ("treemap.xml".equals(zipEntry.getName())) {
                            try {
                                // On a parse or read error the trace is printed and the scan moves
                                // on to the next entry, with document still null.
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
                    e.printStackTrace();
                }

                // Stored even when null, so getDocument reflects this load.
                this.document = document;

                try {
                    if (document != null) {
                        // The source is built whenever a descriptor was found, even if the archive
                        // also held serialized data.
                        dataSource = DataSourceFactory.createDataSourceFromXml(document.getRootElement());
                        if (tableModel == null && dataSource != null) {
                            // no data in the archive: the document names where it is
                            tableModel = dataSource.createTableModel(parent);
                        }
                    }
                } catch (NoClassDefFoundError e) {
                    // A class missing at run time while the source is built is printed, and the
                    // table model stays as it was.
                    e.printStackTrace();
                }

            } else if (Arrays.equals(gzipMagic, header)) {
                // This branch leaves document and dataSource untouched.
                ObjectInputStream objectInputStream = createObjectInputStream(new GZIPInputStream(bufferedInputStream));
                Object object = null;
                try {
                    object = objectInputStream.readObject();
                } catch (ClassNotFoundException e) {
                    Logging.getInstance().log(parent, e);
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
                    // A parse or read error is printed and leaves document null; the assert below
                    // checks this only when assertions are enabled.
                    document = builder.build(bufferedInputStream);
                } catch (ParsingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                assert document != null;

                Element root = document.getRootElement();

                try {
                    // keeps the checked catch below valid
                    if (false) {
                        throw (SQLException) null;
                    }
                    // The descriptor's source supplies the table and is also kept in the field; IO
                    // and SQL failures are logged against parent.
                    dataSource = DataSourceFactory.createDataSourceFromXml(root);
                    tableModel = dataSource.createTableModel(parent);
                } catch (IOException e) {
                    Logging.getInstance().log(parent, e);
                } catch (SQLException e) {
                    Logging.getInstance().log(parent, e);
                }

                this.document = document;
            } else {
                PerfectDataReader perfectDataReader = new PerfectDataReader(
                        new CharsetToolkit(bufferedInputStream).getReader(),
                        TokenizerFactory.createDefault(), true, false, "String");
                perfectDataReader.setFileLoader(createLoader());
                tableModel = new SimpleTableModel(perfectDataReader);
                bufferedInputStream.close();

                // The model is wrapped only when the loaded data passes the tree-map compatibility
                // check.
                if (TreeMapTableModel.isTreeMapCompatible(tableModel)) {
                    tableModel = new TreeMapTableModel(tableModel);
                }
            }

            bufferedInputStream.close();

            return tableModel;
        } catch (Throwable t) {
            // Checked exceptions pass through unwrapped even though the method declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public Document getDocument(ApplicationModel applicationModel) {
        // Returns the document from the last load; it is null before the first call or when no
        // descriptor was parsed.
        return document;
    }

    /**
     * The filter must be set before the first readObject, because ObjectInputStream rejects
     * setting it once reading has begun. Setting it here makes every deserialized class pass
     * KNOWN_TYPES.
     */
    private static ObjectInputStream createObjectInputStream(InputStream in) throws IOException {
        ObjectInputStream objectInputStream = new ObjectInputStream(in);
        objectInputStream.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
        return objectInputStream;
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable leaves without a throws
     * clause; the erased cast keeps the original exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
