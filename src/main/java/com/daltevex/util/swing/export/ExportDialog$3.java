/*
 * Save button listener: hands the click to the dialog's onSave, which runs the file chooser and
 * export.
 */
package com.daltevex.util.swing.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialog$3 implements ActionListener {

    final ExportDialog dialog;

    ExportDialog$3(ExportDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onSave();
    }
}
