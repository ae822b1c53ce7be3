/*
 * Reads delimited text, passing ISO-8859-1 to CharsetToolkit and splitting lines with the
 * semicolon CSV tokenizer. It can turn the result into a TreeMapTableModel when that class accepts
 * it. The input stream is closed before any conversion.
 */
package com.daltevex.data.source;

import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.data.table.TreeMapTableModel;
import com.daltevex.util.file.CharsetToolkit;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import javax.swing.table.TableModel;

public class CommaDelimitedDataSource extends FileURLDataSource
{
    public CommaDelimitedDataSource(File file)
    {
        super(file);
    }

    public CommaDelimitedDataSource(URL url)
    {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component component)
        throws IOException
    {
        // The default path assumes a header row and tries the tree-map conversion.
        return loadTable(component, true, true);
    }

    public TableModel loadTable(Component component, boolean headerAvailable, boolean convertToTreeMapTableModel)
        throws IOException
    {
        BufferedInputStream bufferedinputstream = openMonitoredStream(openSource(component));
        SimpleTableModel tablemodel;
        try
        {
            // Parsing finishes inside the try, so the finally block can close the stream even if
            // the reader throws. The loader lets the reader resolve files relative to the source's
            // folder or URL.
            PerfectDataReader perfectdatareader = new PerfectDataReader(new CharsetToolkit(bufferedinputstream, Charset.forName("iso-8859-1")).getReader(), TokenizerFactory.createSemicolonCsv(), true, false, "String");
            perfectdatareader.setFileLoader(createLoader());
            tablemodel = new SimpleTableModel(perfectdatareader, headerAvailable);
        }
        finally
        {
            bufferedinputstream.close();
        }
        TableModel result;
        // The conversion runs only when it is requested and isTreeMapCompatible approves the
        // parsed table; otherwise the flat SimpleTableModel is returned.
        if (convertToTreeMapTableModel && TreeMapTableModel.isTreeMapCompatible(tablemodel))
            result = new TreeMapTableModel(tablemodel);
        else
            result = tablemodel;
        return result;
    }
}
