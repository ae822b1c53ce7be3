/*
 * Snoozes the log window: it hides the frame and sets the panel's snooze time two minutes ahead,
 * so append keeps the frame hidden until then.
 */
package com.daltevex.util.debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JFrame;

import com.daltevex.util.date.DateUtil;

final class SnoozeAction implements ActionListener {
    final LogPanel logPanel;
    private final JFrame _frame;

    SnoozeAction(final LogPanel logPanel, JFrame frame) {
        this.logPanel = logPanel;
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        logPanel._snoozeUntil = DateUtil.addMinutes(new Date(), 2);
        _frame.hide();
    }
}
