/*
 * Loads an InfoScope file by peeking at its first bytes to choose a format. A zip archive may hold
 * a serialized model and an infoscope.xml document, and a gzip stream holds one serialized model.
 * An XML file describes another data source, which is built and queried in its place; anything
 * else is read as delimited text. The table model and any parsed document are kept in fields, and
 * getDocument returns the document from the last load.
 */
package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;
import com.daltevex.data.DataModel;
import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.DataModelTableModel;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.util.file.CharsetToolkit;
import com.daltevex.util.logging.Logging;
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

import lombok.SneakyThrows;
import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.ParsingException;

/**
 * Data Source for InfoScope Files.
 */
public class InfoScopeDataSource extends FileURLDataSource {
    /**
     * Assigned by the chosen branch of createTableModel and returned from it.
     */
    private TableModel tableModel;
    /**
     * Assigned only by the zip and XML branches; the zip branch stores null when no infoscope.xml
     * entry was parsed.
     */
    private Document document;

    /**
     * Constructor.
     */
    public InfoScopeDataSource(File file) {
        super(file);
    }

    /**
     * Constructor.
     */
    public InfoScopeDataSource(URL url) {
        super(url);
    }

    /**
     * Creates a table model from the data source.
     *
     * @return The new table model.
     */
    @Override
    @SneakyThrows
    public TableModel createTableModel(Component parent) {
        BufferedInputStream inputStream = openMonitoredStream(openSource(parent));
        try {
        // Marking before the header read lets reset rewind the stream, so each branch parses from
        // the first byte; the limit of 4 covers the bytes read.
        inputStream.mark(4);

        final byte[] pkzip = new byte[] {((byte) 0x50), ((byte) 0x4b), ((byte) 0x03), ((byte) 0x04)};
        final byte[] gzip = new byte[] {((byte) 0x1f), ((byte) 0x8b), ((byte) 0x08)};
        final byte[] xml = new byte[] {((byte) 0x3c), ((byte) 0x3f), ((byte) 0x78), ((byte) 0x6d)};
        // Four bytes are read because the zip and XML signatures are four bytes long.
        final byte[] init = new byte[xml.length];
        inputStream.read(init);

        // The gzip signature has only three bytes, so just the first three header bytes are
        // compared with it.
        byte[] gzippedInit = new byte[gzip.length];
        System.arraycopy(init, 0, gzippedInit, 0, gzippedInit.length);

        inputStream.reset();

        if (Arrays.equals(pkzip, init)) {   // zip archive
            final ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            final Builder parser = new Builder(false);
            Document tempDocument = null;

            try {
                ZipEntry entry;

                // Entries are handled in archive order, and a later serialized model replaces an
                // earlier table model. A successful parse of infoscope.xml ends the loop, so later
                // entries are never read; a failed parse is printed and the scan goes on.
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    if ("datasource.ser".equals(entry.getName())) {
                        final ObjectInputStream input = new ObjectInputStream(zipInputStream);
                        // Limits the classes this stream may create to those accepted by
                        // KNOWN_TYPES.
                        input.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
                        Object tempObject = null;

                        try {
                            tempObject = input.readObject();
                        } catch (ClassNotFoundException e) {
                            Logging.getInstance().log(parent, e);
                        }

                        // A missing class leaves tempObject null, which, like any other unexpected
                        // type, yields a null table model.
                        if (tempObject instanceof DataModel) {
                            tableModel = new DataModelTableModel((DataModel) tempObject);
                        } else if (tempObject instanceof TableModel) {
                            tableModel = (TableModel) tempObject;
                        } else {
                            tableModel = null;
                        }
                    } else if ("infoscope.xml".equals(entry.getName())) {
                        try {
                            tempDocument = parser.build(zipInputStream);
                            break;
                        } catch (ParsingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if ("InfoModel.ser".equals(entry.getName())) {
                        // This stream rewrites old class descriptors, so a stored model written
                        // under the old v2 name resolves to SimpleInfoModel.
                        final ObjectInputStream input = new InfoScopeObjectInputStream(zipInputStream);
                        Object tempObject = null;

                        try {
                            tempObject = input.readObject();

                            if (tempObject instanceof SimpleInfoModel) {
                                tableModel = new DataModelTableModel(((SimpleInfoModel) tempObject).getDataModel());
                            } else {
                                tableModel = null;
                            }
                        } catch (ClassNotFoundException e) {
                            Logging.getInstance().log(parent, e);
                        }
                    } else {
                        zipInputStream.closeEntry();
                    }
                }
            } catch (IOException e) {
                throw e;
            }

            document = tempDocument;
        } else if (Arrays.equals(gzip, gzippedInit)) {  // gzip-compressed serialized model
            final ObjectInputStream input = new ObjectInputStream(new GZIPInputStream(inputStream));
            input.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
            Object tempObject = null;

            try {
                tempObject = input.readObject();
            } catch (ClassNotFoundException e) {
                Logging.getInstance().log(parent, e);
            }

            if (tempObject instanceof DataModel) {
                tableModel = new DataModelTableModel((DataModel) tempObject);
            } else if (tempObject instanceof TableModel) {
                tableModel = (TableModel) tempObject;
            } else {
                tableModel = null;
            }
        } else if (Arrays.equals(xml, init)) { // XML data source description
            // A non-validating parser, so the document is not checked against a DTD.
            final Builder parser = new Builder(false);
            Document tempDocument = null;

            tempDocument = parser.build(inputStream);

            assert (tempDocument != null);

            final Element data = tempDocument.getRootElement();

            try {
                // Lets the SQLException thrown through createTableModel be caught below
                if (false) {
                    throw (SQLException) null;
                }
                // The root element describes another data source; the factory builds it, and its
                // table model becomes this one's, with its failures printed rather than thrown.
                tableModel = DataSourceFactory.createDataSourceFromXml(data).createTableModel(parent);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            document = tempDocument;
        } else { // delimited text

            // The toolkit works out the text charset from the stream before the reader tokenizes
            // it into a SimpleTableModel.
            CharsetToolkit toolkit = new CharsetToolkit(inputStream);
            PerfectDataReader dataReader = new PerfectDataReader(toolkit.getReader(),
                    TokenizerFactory.createDefault(), true, false, "String");
            dataReader.setFileLoader(createLoader());

            tableModel = new SimpleTableModel(dataReader);
            inputStream.close();
        }

        } finally {
            // Closes the stream whichever branch ran and whether or not it failed.
            inputStream.close();
        }

        return tableModel;
    }

    /**
     * Returns the {@link Document} associated with this data source.
     *
     * @return The {@link Document} associated with this data source.
     */
    @Override
    public Document getDocument(ApplicationModel applicationModel) {
        // Ignores its argument and returns the document from the last load, which may be null.
        return document;
    }
}
