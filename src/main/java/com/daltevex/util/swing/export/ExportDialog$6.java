/*
 * Routes the window close box to onCancel; the dialog sets DO_NOTHING_ON_CLOSE, so this listener
 * does the closing.
 */
package com.daltevex.util.swing.export;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExportDialog$6 extends WindowAdapter {

    final ExportDialog dialog;

    ExportDialog$6(ExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.onCancel();
    }
}
