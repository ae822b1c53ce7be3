/*
 * Base for sources that read from exactly one of a File or a URL. Each constructor sets one and
 * nulls the other, and every helper branches on file != null. Subclasses get a buffered stream
 * that can be wrapped in a Swing progress monitor, a display name and a loader for related
 * resources.
 */
package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;
import com.daltevex.data.reader.FileLoader;
import com.daltevex.data.reader.FileResourceLoader;
import com.daltevex.data.reader.URLResourceLoader;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ProgressMonitorInputStream;

import nu.xom.Document;

public abstract class FileURLDataSource extends AbstractDataSource
{
    protected final File file;
    protected final URL url;

    /**
     * The constructors are package-private, so only classes in this package can extend this one.
     */
    FileURLDataSource(File file)
    {
        this.file = file;
        url = null;
    }

    FileURLDataSource(URL url)
    {
        file = null;
        this.url = url;
    }

    BufferedInputStream openStream()
        throws IOException
    {
        InputStream stream;
        if (file != null)
            stream = new FileInputStream(file);
        else
            stream = url.openStream();
        return new BufferedInputStream(stream);
    }

    BufferedInputStream openMonitoredStream(Component component)
        throws IOException
    {
        BufferedInputStream bufferedinputstream = openStream();
        BufferedInputStream bufferedinputstream1;
        // With a display, the stream is wrapped in a ProgressMonitorInputStream titled "Reading "
        // plus the source name. In every case the result is a BufferedInputStream, which supports
        // the mark and reset that callers rely on.
        if (!GraphicsEnvironment.isHeadless())
            try
            {
                ProgressMonitorInputStream progressmonitorinputstream = new ProgressMonitorInputStream(component, (new StringBuilder("Reading ")).append(getSourceName()).toString(), bufferedinputstream);
                progressmonitorinputstream.getProgressMonitor().setMillisToDecideToPopup(50);
                progressmonitorinputstream.getProgressMonitor().setMillisToPopup(50);
                return new BufferedInputStream(progressmonitorinputstream);
            }
            catch (HeadlessException headlessexception)
            {
                bufferedinputstream1 = new BufferedInputStream(bufferedinputstream);
            }
        else
            bufferedinputstream1 = new BufferedInputStream(bufferedinputstream);
        return bufferedinputstream1;
    }

    String getSourceName()
    {
        // URL.getFile includes any query string, so "/d/x.csv?v=2" is shown in full.
        if (file != null)
            return file.getName();
        else
            return url.getFile();
    }
    
    FileLoader createLoader()
    {
        FileLoader fileloader;
        // A file loader resolves resources against the file's parent directory, while a URL loader
        // is given the source URL itself.
        if (file != null)
            fileloader = new FileResourceLoader(file.getParentFile());
        else
            fileloader = new URLResourceLoader(url);
        return fileloader;
    }    

    /**
     * Returns null here; subclasses that read an XML document, such as CartoPlotDataSource,
     * override it.
     */
    public Document getDocument(ApplicationModel applicationmodel)
    {
        return null;
    }
}
