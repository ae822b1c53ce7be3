/*
 * Puts the whole current log text on the system clipboard when the Copy button is pressed.
 */
package com.daltevex.util.debug;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyAction implements ActionListener {
    final LogPanel logPanel;

    CopyAction(final LogPanel logPanel) {
        this.logPanel = logPanel;
    }

    public void actionPerformed(ActionEvent e) {
        StringSelection stringSelection = new StringSelection(logPanel._textArea.getText());
        Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The same selection serves as both the contents and the clipboard owner, since
        // StringSelection also implements ClipboardOwner.
        clipBoard.setContents(stringSelection, stringSelection);
    }
}
