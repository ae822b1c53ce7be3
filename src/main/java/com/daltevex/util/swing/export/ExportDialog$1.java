/*
 * Supplies the export dialog's file chooser: each request sets the filter to the selected format's
 * filter, and the chooser it creates is titled Export, takes a single file and offers no catch-all
 * filter, so the format's filter is the only choice.
 */
package com.daltevex.util.swing.export;

import com.daltevex.util.swing.FileChooserFactory;

import javax.swing.JFileChooser;

class ExportDialog$1 extends FileChooserFactory {

    final ExportDialog dialog;

    ExportDialog$1(ExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public JFileChooser getFileChooser() {
        JFileChooser fileChooser = super.getFileChooser();
        fileChooser.setFileFilter(dialog.getExportFormat().getFileFilter());
        return fileChooser;
    }

    @Override
    protected JFileChooser createFileChooser() {
        final JFileChooser fileChooser = super.createFileChooser();
        fileChooser.setDialogTitle("Export");
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        return fileChooser;
    }
}
