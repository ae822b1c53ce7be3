/*
 * Shows a modeless dialog with two message lines, a progress bar and an optional Cancel button for
 * a long task. Cancel only sets a volatile flag and disables itself; the task must poll
 * wasCancelRequested and stop on its own, and reset re-enables the button and clears the texts and
 * bar. Progress is either set directly or incremented toward a maximum chosen with
 * setNumberOfSteps, starting from a 0 to 100 range.
 */
package com.daltevex.util.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

/**
 * Message dialog displaying the progress of an ongoing task.
 *
 */
public class ProgressDialog extends JDialog {
    protected JLabel messageLabel;
    protected JLabel detailedMessageLabel;
    protected JProgressBar progressBar;
    protected JButton cancelButton = new JButton("Cancel");
    /**
     * Volatile so a thread polling wasCancelRequested sees the write made by the button handler on
     * the event thread.
     */
    protected volatile boolean cancelRequested;

    /**
     * Create a new progress dialog with an optional cancel button.
     */
    public ProgressDialog(JFrame frame, boolean cancelable) {
        // Modeless, so showDialog returns at once and the caller keeps running.
        super(frame, false);
        setTitle("Task Progress");
        // The title bar's close button does nothing; only hideDialog removes the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // pack sizes the dialog from these dash strings, so its width stays that wide after
        // shorter messages are set.
        messageLabel = new JLabel("------------------------------------------------------------");
        detailedMessageLabel = new JLabel("------------------------------------------------------------");

        progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);
        progressBar.setMinimumSize(new Dimension(500, 500));
        progressBar.setValue(0);

        cancelRequested = false;

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        panel1.add(messageLabel);
        panel1.add(detailedMessageLabel);

        Border border = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        JPanel panel2 = new JPanel(new BorderLayout(10, 10));
        panel2.setBorder(border);
        panel2.add(panel1, BorderLayout.NORTH);
        panel2.add(progressBar, BorderLayout.CENTER);

        // Without this branch the button is never shown, though addActionListener still attaches
        // listeners to it.
        if (cancelable) {
            cancelButton.setMnemonic(KeyEvent.VK_C);
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelRequested = true;
                    setDetailedMessageText("Cancel requested; please wait...");
                    cancelButton.setEnabled(false);
                }
            });

            JPanel panel3 = new JPanel();
            panel3.add(cancelButton);
            panel2.add(panel3, BorderLayout.SOUTH);
        }

        getContentPane().add(panel2);

        pack();

        if (frame != null) {
            setLocationRelativeTo(frame);
        }
    }

    public void addActionListener(ActionListener actionListener) {
        cancelButton.addActionListener(actionListener);
    }

    public void removeActionListener(ActionListener actionListener) {
        cancelButton.removeActionListener(actionListener);
    }

    /**
     * Reset the progress dialog.
     */
    public void reset() {
        cancelRequested = false;
        if (cancelButton != null) {
            cancelButton.setEnabled(true);
        }
        setMessageText("");
        setDetailedMessageText("");
        setPercentComplete(0);
    }

    /**
     * Return whether the user has clicked on the cancel button.
     */
    public boolean wasCancelRequested() {
        return cancelRequested;
    }

    /**
     * Show this progress dialog.
     */
    public void showDialog() {
        setVisible(true);
    }

    /**
     * Hide this progress dialog.
     */
    public void hideDialog() {
        setVisible(false);
    }

    //
    // Accessors and mutators
    //

    public void setMessageText(String s) {
        messageLabel.setText(s);
    }

    public void setDetailedMessageText(String s) {
        detailedMessageLabel.setText(s);
    }

    /**
     * The bar shows value over maximum as a percentage: after setNumberOfSteps(40), two
     * increment(10) calls display 50%.
     */
    public void setNumberOfSteps(int n) {
        progressBar.setMaximum(n);
    }

    /**
     * The bar's model clamps the sum to its range, so extra increments stop at the maximum.
     */
    public void increment(int n) {
        progressBar.setValue(progressBar.getValue() + n);
    }

    /**
     * Despite the name, this sets the raw value, which is a percentage only while the maximum is
     * still 100; reset leaves the maximum unchanged.
     */
    public void setPercentComplete(int i) {
        progressBar.setValue(i);
    }
}
