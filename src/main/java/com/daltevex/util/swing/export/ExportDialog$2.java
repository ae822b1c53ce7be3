/*
 * Swaps the dialog's settings panel when the format combo model reports a content change, which a
 * default combo model fires on selection; it clears the panel, adds the chosen format's panel if
 * it has one, and repacks so the dialog fits.
 */
package com.daltevex.util.swing.export;

import com.daltevex.util.swing.export.format.ExportFormat;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ExportDialog$2 implements ListDataListener {

    final ExportDialog dialog;

    ExportDialog$2(ExportDialog dialog) {
        this.dialog = dialog;
    }

    public void intervalAdded(ListDataEvent e) {
    }

    public void intervalRemoved(ListDataEvent e) {
    }

    public void contentsChanged(ListDataEvent e) {
        ExportFormat exportFormat = (ExportFormat) dialog.formatComboBox.getSelectedItem();

        dialog.settingsPanel.removeAll();
        if (exportFormat.getSettingsPanel() != null) {
            dialog.settingsPanel.add(exportFormat.getSettingsPanel());
        }
        dialog.pack();
    }
}
