/*
 * A JFileChooser that rewrites the extension of the typed file name to match a newly chosen
 * extension filter, and turns off the shell-folder client property for its look and feel. Each
 * constructor delegates to the matching JFileChooser constructor and then runs init, so the filter
 * listener is added whatever the starting directory or file system view.
 */
package com.daltevex.util.swing;

import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.ExtensionFileFilter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.basic.BasicFileChooserUI;

public class MFileChooser extends JFileChooser {

    public MFileChooser() {
        init();
    }

    public MFileChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
        init();
    }

    public MFileChooser(File currentDirectory) {
        super(currentDirectory);
        init();
    }

    public MFileChooser(FileSystemView fsv) {
        super(fsv);
        init();
    }

    public MFileChooser(File currentDirectory, FileSystemView fsv) {
        super(currentDirectory, fsv);
        init();
    }

    public MFileChooser(String currentDirectoryPath, FileSystemView fsv) {
        super(currentDirectoryPath, fsv);
        init();
    }

    private void init() {
        // Keep the typed file name in step with the selected filter
        addPropertyChangeListener(FILE_FILTER_CHANGED_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the basic UI exposes the typed file name, so other UIs are left untouched.
                if (getUI() instanceof BasicFileChooserUI) {
                    BasicFileChooserUI ui = (BasicFileChooserUI)getUI();
                    String fileName = ui.getFileName();
                    // A blank or empty name is left as is, so picking a filter never creates a
                    // name out of nothing.
                    if (fileName != null && fileName.trim().length() > 0) {
                        // Filters that are not ExtensionFileFilter leave the name unchanged.
                        if (evt.getNewValue() != null && evt.getNewValue() instanceof ExtensionFileFilter) {
                            ui.setFileName(FileHelper.replaceExtension(fileName, ((ExtensionFileFilter)evt.getNewValue()).getExtension()));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void updateUI() {
        // The property is set before super.updateUI so the UI installed by that call can already
        // read it; JFileChooser's constructors also reach this method.
        putClientProperty("FileChooser.useShellFolder", Boolean.FALSE);
        super.updateUI();
    }
}
