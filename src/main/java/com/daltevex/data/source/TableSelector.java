/*
 * A modal dialog listing table names. The caller builds it, shows it (which blocks until the
 * dialog is disposed) and then reads getSelectedTable. OK, the Enter key and a double-click all
 * store the selected name and dispose the dialog. Cancel and the window's close button only
 * dispose it, leaving the selection null.
 */
package com.daltevex.data.source;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A modal dialog that lets the user choose one of the tables of a database.
 */
public class TableSelector extends JDialog {
    private final JList<String> list;
    /**
     * Stays null until select runs, which is how getSelectedTable reports a cancelled dialog.
     */
    private String selectedTable;

    public TableSelector(List<String> tableNames) {
        setTitle("Select a table");
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        list = new JList<String>(tableNames.toArray(new String[0]));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first name is preselected so OK or Enter works without a click; with an empty list
        // nothing is selected and OK stores null.
        list.setSelectedIndex(0);
        list.addMouseListener(new DoubleClickListener());

        final JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> select());
        final JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        final JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // Makes Enter anywhere in the dialog act as OK.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * The table chosen, or null when the dialog was cancelled.
     */
    public String getSelectedTable() {
        return selectedTable;
    }

    private void select() {
        selectedTable = list.getSelectedValue();
        dispose();
    }

    private final class DoubleClickListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Only a double-click that leaves an item selected confirms, so double-clicking empty
            // space below the list does nothing.
            if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                select();
            }
        }
    }
}
