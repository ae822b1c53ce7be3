/*
 * Loads a table from a file or URL by checking its first bytes. A zip archive may hold a
 * serialized model and an XML document, a gzip stream holds one serialized model, an XML file
 * describes another source to load, and anything else is read as delimited text. Any XML document
 * found is stored for getDocument, so getDocument returns null until createTableModel has found
 * one. Deserialized objects pass through the project's known-types filter. Checked failures are
 * rethrown unchecked through sneakyThrow.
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
import javax.xml.parsers.SAXParserFactory;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.ParsingException;

import org.xml.sax.XMLReader;

public class CartoPlotDataSource extends FileURLDataSource
{
    /**
     * The table from the last createTableModel call, which is also its return value.
     */
    private TableModel tableModel;
    /**
     * Only the zip and XML branches set this; gzip and text input leave the earlier value in
     * place.
     */
    private Document document;

    public CartoPlotDataSource(File file)
    {
        super(file);
    }

    public CartoPlotDataSource(URL url)
    {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component component)
    {
        try (BufferedInputStream bufferedinputstream = openMonitoredStream(openSource(component)))
        {
            // Mark, read and reset let the chosen reader start again from the first byte; a mark
            // limit of 4 covers the bytes read.
            bufferedinputstream.mark(4);
            byte header[] = new byte[4];
            byte header3[] = new byte[3];
            byte zipMagic[] = (new byte[] {
                80, 75, 3, 4
            });
            byte gzipMagic[] = {
                31, -117, 8
            };
            byte xmlMagic[] = {
                60, 63, 120, 109
            };
            // The count returned is ignored. A file shorter than four bytes leaves zeros in the
            // rest of header, which matches no signature, so it falls through to the text reader.
            bufferedinputstream.read(header);
            // The gzip signature is three bytes long, so only the first three bytes read are
            // compared with it.
            System.arraycopy(header, 0, header3, 0, header3.length);
            bufferedinputstream.reset();
            if (Arrays.equals(zipMagic, header))
            {
                ZipInputStream zipinputstream = new ZipInputStream(bufferedinputstream);
                Builder builder = createBuilder();
                Document document = null;
                try
                {
                    ZipEntry zipentry;
                    // Entries are scanned in archive order. The serialized entry sets tableModel,
                    // and a successfully parsed XML entry ends the scan, so later entries are
                    // never read. If the XML entry fails to parse, the error is printed and
                    // scanning continues.
                    for (; (zipentry = zipinputstream.getNextEntry()) != null;)
                        if ("datasource.ser".equals(zipentry.getName()))
                        {
                            // Closing an ObjectInputStream also closes the stream beneath it, so
                            // this one stays open while the zip entries are scanned.
                            ObjectInputStream objectinputstream = new ObjectInputStream(zipinputstream);
                            objectinputstream.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
                            Object obj = null;
                            try
                            {
                                obj = objectinputstream.readObject();
                            }
                            catch (ClassNotFoundException classnotfoundexception)
                            {
                                throw sneakyThrow(classnotfoundexception);
                            }
                            // A DataModel is wrapped in a table adapter, a TableModel is used as
                            // it is, and any other object gives a null table.
                            if (obj instanceof DataModel)
                                tableModel = new DataModelTableModel((DataModel) obj);
                            else
                            if (obj instanceof TableModel)
                                tableModel = (TableModel) obj;
                            else
                                tableModel = null;
                        } else
                        if ("cartoplot.xml".equals(zipentry.getName()))
                        {
                            try
                            {
                                document = builder.build(zipinputstream);
                                break;
                            }
                            catch (ParsingException parsingexception)
                            {
                                parsingexception.printStackTrace();
                            }
                            catch (IOException ioexception)
                            {
                                ioexception.printStackTrace();
                            }
                        } else
                        {
                            zipinputstream.closeEntry();
                        }

                }
                catch (IOException e)
                {
                    throw sneakyThrow(e);
                }
                // This stays null when the archive has no XML entry or that entry failed to parse.
                this.document = document;
            } else
            if (Arrays.equals(gzipMagic, header3))
            {
                // The whole decompressed payload is read as a single serialized object.
                ObjectInputStream objectinputstream1 = new ObjectInputStream(new GZIPInputStream(bufferedinputstream));
                objectinputstream1.setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
                Object obj1 = null;
                try
                {
                    obj1 = objectinputstream1.readObject();
                }
                catch (ClassNotFoundException classnotfoundexception1)
                {
                    throw sneakyThrow(classnotfoundexception1);
                }
                if (obj1 instanceof DataModel)
                    tableModel = new DataModelTableModel((DataModel) obj1);
                else
                if (obj1 instanceof TableModel)
                    tableModel = (TableModel) obj1;
                else
                    tableModel = null;
            } else
            if (Arrays.equals(xmlMagic, header))
            {
                Builder builder1 = createBuilder();
                Document document1 = null;
                try
                {
                    // The root element describes a nested source that DataSourceFactory builds.
                    // That source's table becomes this one; its IO or SQL failures are printed and
                    // leave tableModel unchanged.
                    document1 = builder1.build(bufferedinputstream);
                }
                catch (ParsingException parsingexception1)
                {
                    throw sneakyThrow(parsingexception1);
                }
                catch (IOException ioexception1)
                {
                    throw sneakyThrow(ioexception1);
                }
                assert document1 != null;
                Element element = document1.getRootElement();
                try
                {
                    tableModel = DataSourceFactory.createDataSourceFromXml(element).createTableModel(component);
                }
                catch (IOException ioexception2)
                {
                    ioexception2.printStackTrace();
                }
                catch (SQLException sqlexception)
                {
                    sqlexception.printStackTrace();
                }
                document = document1;
            } else
            {
                // Fallback for all other input: CharsetToolkit decodes the text, the default
                // tokenizer splits it, and the loader resolves files relative to the source.
                PerfectDataReader perfectdatareader = new PerfectDataReader(new CharsetToolkit(bufferedinputstream).getReader(), TokenizerFactory.createDefault(), true, false, "String");
                perfectdatareader.setFileLoader(createLoader());
                tableModel = new SimpleTableModel(perfectdatareader);
                bufferedinputstream.close();
            }
            bufferedinputstream.close();
            return tableModel;
        }
        catch (Throwable throwable)
        {
            // Any failure, checked or not, leaves as unchecked; try-with-resources has already
            // closed the stream by then.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Document getDocument(ApplicationModel applicationmodel)
    {
        return document;
    }

    // Builder that does not resolve external entities or load external DTDs.
    private static Builder createBuilder()
    {
        try
        {
            // If the parser rejects any of the features below, the catch returns XOM's plain
            // Builder, which sets none of them.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new Builder(reader, false);
        }
        catch (Exception e)
        {
            return new Builder(false);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to a type variable is erased, so the original throwable is thrown unchanged and
        // the return is never reached; callers write throw sneakyThrow(e) only so flow analysis
        // treats the statement as a throw.
        throw (T) thrown;
    }
}
