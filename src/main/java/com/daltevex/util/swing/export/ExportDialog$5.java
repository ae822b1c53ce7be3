/*
 * Cancel button listener: hands the click to the dialog's onCancel, which disposes the dialog
 * without exporting.
 */
package com.daltevex.util.swing.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialog$5 implements ActionListener {

    final ExportDialog dialog;

    ExportDialog$5(ExportDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCancel();
    }
}
