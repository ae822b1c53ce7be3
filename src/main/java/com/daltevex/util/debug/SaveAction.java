/*
 * Writes the log text to a file the user picks in a save dialog. It refuses directories and
 * existing files that cannot be written, and reports write failures in an error dialog.
 */
package com.daltevex.util.debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.daltevex.util.swing.MFileChooser;

final class SaveAction implements ActionListener {
    final LogPanel logPanel;
    private final JFrame _frame;

    SaveAction(final LogPanel logPanel, JFrame frame) {
        this.logPanel = logPanel;
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new MFileChooser();

        chooser.setDialogTitle("Save debug log to which file?");
        int returnVal = chooser.showSaveDialog(_frame);
        // Any dialog result other than approval leaves this null, which ends the action before any
        // file checks.
        File file = null;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = chooser.getSelectedFile();
        }
        // dialog cancelled or closed
        if (file == null) {
            return;
        }
        String filename = file.getAbsolutePath();
        if (file.isDirectory()) {
            JOptionPane.showMessageDialog(null, filename + " is not a file!", "Error", JOptionPane.ERROR_MESSAGE);
        } else if (file.exists() && !file.canWrite()) {
            JOptionPane.showMessageDialog(null, filename + " is not a writable file!", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            try {
                // The writer replaces any existing content, and the finally block closes it even
                // when the write fails.
                FileWriter writer = new FileWriter(file);
                try {
                    writer.write(logPanel._textArea.getText());
                } finally {
                    writer.close();
                }
            } catch (IOException ioe) {
                JOptionPane.showMessageDialog(null, "Error while writing debug log to file " +
                        filename,
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
