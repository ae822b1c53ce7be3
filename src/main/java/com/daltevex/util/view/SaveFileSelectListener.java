/*
 * Select button handler for SaveFilePanel: it opens the panel's chooser as a save dialog over the
 * given parent. Only on approval does it turn the choice into a file with the filter's extension,
 * show that file's path and record it with the filter in the selection.
 */
package com.daltevex.util.view;

import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.ExtensionFileFilter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class SaveFileSelectListener implements ActionListener {

    final Component parent;
    final SaveFilePanel savePanel;

    SaveFileSelectListener(SaveFilePanel savePanel, Component parent) {
        this.savePanel = savePanel;
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = savePanel.getChooser().getFileChooser();
        // Rescans so that files written since the chooser was last shown are listed.
        chooser.rescanCurrentDirectory();

        if (chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
            // The chooser offers only the page's filters, which must be ExtensionFileFilters.
            // FileHelper adds the filter's extension before the file is shown and stored.
            File file = FileHelper.addExtension(chooser.getSelectedFile(), ((ExtensionFileFilter) chooser.getFileFilter()).getExtension());
            // The field and the selection both get the extended file, so Next and getFile see the
            // same path the user is shown.
            savePanel.field.setText(file.getAbsolutePath());
            savePanel.selection.setSelection(chooser.getFileFilter(), file);
        }
    }
}
