/*
 * Reacts to the directory chooser's buttons and tree: any button hides the popup and drops it,
 * recording APPROVE_OPTION only when the source is the OK button, and OK stays enabled only while
 * the tree has a selection.
 */
package com.daltevex.util.swing.directory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ChooserListener implements ActionListener, TreeSelectionListener {

    final JDirectoryChooser chooser;
    
    ChooserListener(final JDirectoryChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource() == chooser.okButton) {
            chooser.result = javax.swing.JFileChooser.APPROVE_OPTION;
        }
        chooser.popup.hide();
        chooser.popup = null;
    }
    @Override
    public void valueChanged(final TreeSelectionEvent e) {
        chooser.okButton.setEnabled(chooser.tree.getSelectionCount() > 0);
    }

}
