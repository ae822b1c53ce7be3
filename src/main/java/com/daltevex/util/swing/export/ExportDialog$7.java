/*
 * Escape key action for the dialog's content panel: calls onCancel to dispose the dialog without
 * exporting.
 */
package com.daltevex.util.swing.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialog$7 implements ActionListener {

    final ExportDialog dialog;

    ExportDialog$7(ExportDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCancel();
    }
}
