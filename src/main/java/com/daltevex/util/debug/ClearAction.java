/*
 * Clears the log panel's text area when its Clear button fires; later output appends to the
 * emptied area.
 */
package com.daltevex.util.debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAction implements ActionListener {
    final LogPanel logPanel;

    ClearAction(final LogPanel logPanel) {
        this.logPanel = logPanel;
    }

    public void actionPerformed(ActionEvent e) {
        logPanel._textArea.setText("");
    }
}
