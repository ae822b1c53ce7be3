/*
 * Shows captured output in a read-only, scrolling text area above a row of Clear, Copy, Save,
 * Snooze and Close buttons, each wired to a small listener that reaches back into this panel's
 * package-level fields. append adds text on the event thread, scrolls to the end, and brings the
 * frame up unless a snooze time set by the Snooze action still lies ahead. Closing the window only
 * hides it.
 */
package com.daltevex.util.debug;

import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;

/**
 * The log panel writes a textual log (normally stderr or stdout output) to a text area.
 */

public class LogPanel extends LogView {
    public LogPanel(JFrame frame) {
        _frame = frame;
        // Starting the snooze time at construction lets the first output show the frame at once.
        _snoozeUntil = new Date();

        _textArea = new JTextArea();
        _textArea.setEditable(false);
        _textArea.setTabSize(4);

        JScrollPane scrollPane = new JScrollPane(_textArea, 
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The vertical bar is kept so append can scroll to the newest line.
        _scrollBar = scrollPane.getVerticalScrollBar();

        JButton clearButton = new JButton("Clear");
        clearButton.setToolTipText("Clear debugging log.");
        clearButton.addActionListener(new ClearAction(this));

        JButton copyButton = new JButton("Copy");
        copyButton.setToolTipText("Copy debugging log to the clipboard.");
        copyButton.addActionListener(new CopyAction(this));

        JButton saveButton = new JButton("Save");
        saveButton.setToolTipText("Save debugging log to a file.");
        saveButton.addActionListener(new SaveAction(this, frame));

        JButton closeButton = new JButton("Close");
        closeButton.setToolTipText("Close debugging log window.");
        closeButton.addActionListener(new CloseAction(this, frame));

        JButton snoozeButton = new JButton("Snooze");
        snoozeButton.setToolTipText("Snooze debugging log window for " + _SNOOZE_DURATION + " minutes.");
        snoozeButton.addActionListener(new SnoozeAction(this, frame));

        // Turning a window close into a hide keeps the frame around for later output.
        frame.addWindowListener(new WindowCloseAdapter(this, frame));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new HorizontalProportionalLayoutManager());
        buttonPanel.add(new JPanel(), new RelativeProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(clearButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(copyButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(saveButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(snoozeButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(closeButton, new PreferredProportionalConstraint(4, 4, 4, 4));

        setLayout(new VerticalProportionalLayoutManager());

        add(scrollPane, new RelativeProportionalConstraint());
        add(buttonPanel, new PreferredProportionalConstraint());

        validate();
    }

    @Override
    public void append(final java.lang.String str) {
        // Output written on another thread is handed to the event thread, which owns the components.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The re-entered call runs on the event thread and takes the branch below, so
                    // text from any thread is added in the order it was posted.
                    append(str);
                }
            });
            return;
        }
        _textArea.append(str);
        // Moving the bar to its maximum keeps the newest line in view.
        _scrollBar.setValue(_scrollBar.getMaximum());

        // If the window is not visible and the current time is after
        // the snooze date for this debugging window then switch the debug window on.

        if ((_frame.isVisible() == false) && (new Date().before(_snoozeUntil) == false)) {
            // The frame is shown only when it is hidden and the current time is not before the
            // snooze time, e.g. exactly at that moment or any time after.
            _frame.show();
        }
    }

    /**
     * Package-visible so the Clear, Copy and Save actions can read and reset the log text.
     */
    JTextArea _textArea;
    private static final int _SNOOZE_DURATION = 2;        // snooze duration in minutes
    private JFrame _frame;
    private JScrollBar _scrollBar;
    /**
     * Package-visible so the Snooze action can push this time forward; append compares it with the
     * clock.
     */
    Date _snoozeUntil;
}
