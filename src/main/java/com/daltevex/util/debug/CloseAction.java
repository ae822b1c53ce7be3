/*
 * Hides the debug frame when Close is pressed; the frame is only hidden, so the log panel can show
 * it again when new output arrives.
 */
package com.daltevex.util.debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class CloseAction implements ActionListener {
    final LogPanel logPanel;
    private final JFrame _frame;

    CloseAction(final LogPanel logPanel, JFrame frame) {
        this.logPanel = logPanel;
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        _frame.hide();
    }
}
