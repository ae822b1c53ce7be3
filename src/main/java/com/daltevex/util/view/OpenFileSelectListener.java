/*
 * Select button handler for OpenFilePanel: it opens the panel's file chooser as an open dialog
 * over the given parent. Only on approval does it show the chosen path in the field and record the
 * file and filter in the panel's selection, which then updates the Next button.
 */
package com.daltevex.util.view;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

class OpenFileSelectListener implements ActionListener {

    final Component parent;
    final JTextField field;
    final OpenFilePanel openPanel;

    OpenFileSelectListener(OpenFilePanel openPanel, Component parent, JTextField field) {
        this.openPanel = openPanel;
        this.parent = parent;
        this.field = field;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = openPanel.getChooser().getFileChooser();
        // Rescans first, so files created since the chooser was last shown are listed.
        chooser.rescanCurrentDirectory();

        if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
            field.setText(chooser.getSelectedFile().getAbsolutePath());
            openPanel.selection.setSelection(chooser.getFileFilter(), chooser.getSelectedFile());
        }
    }
}
