/*
 * Copy button listener: hands the click to the dialog's onCopy, which copies the component through
 * the selected format.
 */
package com.daltevex.util.swing.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialog$4 implements ActionListener {

    final ExportDialog dialog;

    ExportDialog$4(ExportDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCopy();
    }
}
