/*
 * Turns a close request on the debug frame into a hide, so the log panel can show the same frame
 * again.
 */
package com.daltevex.util.debug;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

final class WindowCloseAdapter extends WindowAdapter {
    final LogPanel logPanel;
    private final JFrame _frame;

    WindowCloseAdapter(final LogPanel logPanel, JFrame frame) {
        this.logPanel = logPanel;
        _frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        _frame.hide();
    }
}
