/*
 * Maps files, URLs and saved XML descriptions to DataSource objects. File lookup tries each
 * format's file filter in a fixed order, and type lookup matches a format's name, falling back to
 * a tab-delimited source. createDataSourceFromXml reads a TreeMap root and builds a source from
 * its first DataSource child, taking the location from the absolutePath, path or url attribute.
 * main loads a file, saves it with TableHelper and reloads it to compare sizes.
 */
package com.daltevex.data.source;

import com.daltevex.application.SimpleVersionModel;
import com.daltevex.data.format.CartoPlotDataFormat;
import com.daltevex.data.format.CommaDelimitedDataFormat;
import com.daltevex.data.format.ExcelDataFormat;
import com.daltevex.data.format.FileURLDataFormat;
import com.daltevex.data.format.HCILDataFormat;
import com.daltevex.data.format.HTMLTagCloudDataFormat;
import com.daltevex.data.format.InfoScopeDataFormat;
import com.daltevex.data.format.JarDataFormat;
import com.daltevex.data.format.LLCoordsDataFormat;
import com.daltevex.data.format.LipperDataFormat;
import com.daltevex.data.format.MicrosoftAccessDataFormat;
import com.daltevex.data.format.MicrosoftProjectDataFormat;
import com.daltevex.data.format.MicrosoftProjectDataInterchangeDataFormat;
import com.daltevex.data.format.MicrosoftProjectExchangeDataFormat;
import com.daltevex.data.format.ODFSpreadsheetDataFormat;
import com.daltevex.data.format.RTFTagCloudDataFormat;
import com.daltevex.data.format.ShapefileDataFormat;
import com.daltevex.data.format.TabDelimitedDataFormat;
import com.daltevex.data.format.TextTagCloudDataFormat;
import com.daltevex.data.format.TreeMLDataFormat;
import com.daltevex.data.format.TreeMapDataFormat;
import com.daltevex.data.format.ZipDataFormat;
import com.daltevex.data.table.TableHelper;

import java.io.File;
import java.net.URL;

import javax.swing.table.TableModel;

import nu.xom.Attribute;
import nu.xom.Element;
import nu.xom.Elements;

public class DataSourceFactory
{
    private static final FileURLDataFormat tabDelimitedFormat = new TabDelimitedDataFormat();
    private static final FileURLDataFormat commaDelimitedFormat = new CommaDelimitedDataFormat();
    private static final FileURLDataFormat excelFormat = new ExcelDataFormat();
    private static final FileURLDataFormat odfSpreadsheetFormat = new ODFSpreadsheetDataFormat();
    private static final FileURLDataFormat infoScopeFormat = new InfoScopeDataFormat();
    private static final FileURLDataFormat treeMapFormat = new TreeMapDataFormat();
    private static final FileURLDataFormat llCoordsFormat = new LLCoordsDataFormat();
    private static final FileURLDataFormat cartoPlotFormat = new CartoPlotDataFormat();
    private static final FileURLDataFormat hcilFormat = new HCILDataFormat();
    private static final FileURLDataFormat treeMLFormat = new TreeMLDataFormat();
    private static final FileURLDataFormat msProjectExchangeFormat = new MicrosoftProjectExchangeDataFormat();
    private static final FileURLDataFormat msProjectInterchangeFormat = new MicrosoftProjectDataInterchangeDataFormat();
    private static final FileURLDataFormat msProjectFormat = new MicrosoftProjectDataFormat();
    private static final FileURLDataFormat zipFormat = new ZipDataFormat();
    private static final FileURLDataFormat jarFormat = new JarDataFormat();
    private static final FileURLDataFormat textTagCloudFormat = new TextTagCloudDataFormat();
    private static final FileURLDataFormat rtfTagCloudFormat = new RTFTagCloudDataFormat();
    private static final FileURLDataFormat htmlTagCloudFormat = new HTMLTagCloudDataFormat();
    private static final FileURLDataFormat shapefileFormat = new ShapefileDataFormat();
    private static final FileURLDataFormat msAccessFormat = new MicrosoftAccessDataFormat();
    private static final FileURLDataFormat lipperFormat = new LipperDataFormat();

    /**
     * Order matters: createDataSource returns the first format whose filter accepts the file, so a
     * file that two filters accept goes to the earlier entry.
     */
    private static final FileURLDataFormat[] formats = new FileURLDataFormat[]{
            DataSourceFactory.infoScopeFormat,
            DataSourceFactory.treeMapFormat,
            DataSourceFactory.llCoordsFormat,
            DataSourceFactory.cartoPlotFormat,
            DataSourceFactory.tabDelimitedFormat,
            DataSourceFactory.commaDelimitedFormat,
            DataSourceFactory.excelFormat,
            DataSourceFactory.odfSpreadsheetFormat,
            DataSourceFactory.hcilFormat,
            DataSourceFactory.treeMLFormat,
            DataSourceFactory.msProjectInterchangeFormat,
            DataSourceFactory.msProjectExchangeFormat,
            DataSourceFactory.msProjectFormat,
            DataSourceFactory.zipFormat,
            DataSourceFactory.jarFormat,
            DataSourceFactory.textTagCloudFormat,
            DataSourceFactory.rtfTagCloudFormat,
            DataSourceFactory.htmlTagCloudFormat,
            DataSourceFactory.shapefileFormat,
            DataSourceFactory.msAccessFormat,
            DataSourceFactory.lipperFormat,
    };

    public static DataSource createDataSource(File file)
    {
        for (FileURLDataFormat format : formats)
            if (format.getFileFilter().accept(file))
                return format.createDataSource(file);

        // Null means no filter accepted the file.
        return null;
    }

    public static DataSource createDataSourceOfType(File file, String type)
    {
        // A null type gives null. Any other name that matches no format's getName silently gives a
        // TabDelimitedDataSource.
        if (type != null)
        {
            for (FileURLDataFormat format : formats)
                if (type.equals(format.getName()))
                    return format.createDataSource(file);

            return new TabDelimitedDataSource(file);
        }
        return null;
    }

    public static DataSource createDataSourceOfTypeForURL(URL url, String type)
    {
        if (type != null)
        {
            for (FileURLDataFormat format : formats)
                if (type.equals(format.getName()))
                    return format.createDataSource(url);

            return new TabDelimitedDataSource(url);
        }
        return null;
    }

    public static DataSource createDataSourceFromXml(Element element)
    {
        try
        {
            // Any other root name gives null rather than an error.
            if (!element.getLocalName().equals("TreeMap"))
                return null;

            // The version is parsed but not used further.
            Attribute attribute = element.getAttribute("version");
            if (attribute != null)
                new SimpleVersionModel(attribute.getValue());
            else
                new SimpleVersionModel(Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));

            Elements elements = element.getChildElements();
            DataSource datasource = null;

            // Only the first DataSource child is used, because of the break below; with no such
            // child the result is null.
            for (int i = 0; i < elements.size(); i++)
            {
                Element element1 = elements.get(i);

                if (element1.getLocalName().equals("DataSource"))
                {
                    String sourceType = element1.getAttributeValue("type");

                    // The types handled by name here read their settings from the element
                    // themselves; every other type string is passed to the format-name lookup.
                    if ("JDBC".equals(sourceType))
                        datasource = new JDBCDataSource(element1);
                    else if ("GoogleSpreadsheet".equals(sourceType))
                        datasource = new GoogleSpreadsheetDataSource(element1);
                    else if ("Directory".equals(sourceType))
                        datasource = new DirectoryDataSource(element1);
                    else if ("YahooFinance".equals(sourceType))
                        datasource = new YahooFinanceDataSource(element1);
                    else if ("YahooIndustryBrowser".equals(sourceType))
                        datasource = new YahooIndustryBrowserDataSource(element1);
                    else if ("Excel".equals(sourceType))
                    {
                        String urlValue = element1.getAttributeValue("url");
                        String path = element1.getAttributeValue("path");
                        String absolutePath = element1.getAttributeValue("absolutePath");
                        String sheet = element1.getAttributeValue("sheet");

                        // The url attribute is used only when both path and absolutePath are
                        // missing. Otherwise absolutePath wins if that file exists, then path. For
                        // example, a missing absolutePath "/d/a.xls" with path "a.xls" gives
                        // File("a.xls").
                        if (path == null && absolutePath == null)
                            datasource = new ExcelDataSource(new URL(urlValue), sheet);
                        else
                        {
                            File file = absolutePath != null ? new File(absolutePath) : null;

                            if (file != null && file.exists())
                                datasource = new ExcelDataSource(file, sheet);
                            else
                                datasource = new ExcelDataSource(path != null ? new File(path) : file, sheet);
                        }
                    } else
                    {
                        String urlValue = element1.getAttributeValue("url");
                        String path = element1.getAttributeValue("path");
                        String absolutePath = element1.getAttributeValue("absolutePath");
                        // The same location rule applies here, and a missing or malformed url
                        // makes the URL constructor throw.
                        if (path == null && absolutePath == null)
                            datasource = createDataSourceOfTypeForURL(new URL(urlValue), sourceType);
                        else
                        {
                            File file1 = absolutePath != null ? new File(absolutePath) : null;
                            if (file1 != null && file1.exists())
                                datasource = createDataSourceOfType(file1, sourceType);
                            else
                                datasource = createDataSourceOfType(path != null ? new File(path) : file1, sourceType);
                        }
                    }
                    break;
                }
            }

            return datasource;
        }
        catch (Throwable throwable)
        {
            // Checked exceptions such as MalformedURLException are rethrown unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public static void main(String args[])
    {
        // Expects an input path and an output path; with fewer arguments this line throws.
        String str = args[0];
        String str1 = args[1];
        DataSource datasource = createDataSource(new File(str));
        if (datasource == null)
        {
            System.err.println("No format accepts " + str);
            return;
        }
        try
        {
            // A null component leaves the progress dialogs without a parent window.
            TableModel tablemodel = datasource.createTableModel(null);
            System.err.println((new StringBuilder("Loaded ")).append(tablemodel.getRowCount()).append(" x ").append(tablemodel.getColumnCount()).toString());
            File file = new File(str1);
            // This is a round trip to the same file, with both sizes printed so that any
            // difference shows.
            TableHelper.save(tablemodel, file);
            TableModel reloaded = TableHelper.load(file);
            System.err.println((new StringBuilder("Checked ")).append(reloaded.getRowCount()).append(" x ").append(reloaded.getColumnCount()).toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
