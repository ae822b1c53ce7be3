/*
 * Builds a table describing a directory tree whose location comes from an XML element. It shows a
 * progress dialog unless the environment is headless.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.DirectoryStructureTableModel;
import com.daltevex.data.table.NIODirectoryStructureTableModel;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.ProgressMonitor;
import javax.swing.table.TableModel;

import nu.xom.Element;

public class DirectoryDataSource extends AbstractDataSource
{
    private final File directory;

    public DirectoryDataSource(Element element)
    {
        String path = element.getAttributeValue("path");
        String absolutePath = element.getAttributeValue("absolutePath");
        // absolutePath is used only when that file exists; otherwise the path attribute must be
        // present, because new File(null) throws NullPointerException.
        File file = absolutePath != null ? new File(absolutePath) : null;
        if (file != null && file.exists())
            directory = file;
        else
            directory = new File(path);
    }

    @Override
    public TableModel createTableModel(Component component)
    {
        ProgressMonitor progressmonitor = null;
        if (!GraphicsEnvironment.isHeadless())
            try
            {
                // Integer.MAX_VALUE serves as the maximum, and the dialog may pop up after about
                // 50 ms.
                progressmonitor = new ProgressMonitor(component, "Scanning file system", "", 0, 0x7fffffff);
                progressmonitor.setMillisToDecideToPopup(50);
                progressmonitor.setMillisToPopup(50);
            }
            catch (HeadlessException headlessexception) { }
        TableModel tablemodel;
        try
        {
            // If the classes this model needs cannot be loaded, it falls back to
            // DirectoryStructureTableModel with the same directory and monitor.
            tablemodel = new NIODirectoryStructureTableModel(directory, progressmonitor);
        }
        catch (NoClassDefFoundError noclassdeffounderror)
        {
            tablemodel = new DirectoryStructureTableModel(directory, progressmonitor);
        }
        return tablemodel;
    }
}
