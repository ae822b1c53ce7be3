/*
 * Tree renderer for the directory chooser that keeps the default label look but shows each File
 * node with the name and icon that the chooser's file chooser gives for it.
 */
package com.daltevex.util.swing.directory;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class DirectoryCellRenderer extends DefaultTreeCellRenderer {

    final JDirectoryChooser chooser;

    DirectoryCellRenderer(final JDirectoryChooser chooser) {
        this.chooser = chooser;
    }
    
    @Override
    public Component getTreeCellRendererComponent(final JTree tree, final Object value,
                                                  final boolean sel,
                                                  final boolean expanded,
                                                  final boolean leaf, final int row,
                                                  final boolean hasFocus) {

        final Component c = super.getTreeCellRendererComponent(                        
                tree, value, sel, expanded, leaf, row, hasFocus);
        // Only File values on a label are relabelled; any other node value keeps the text and icon
        // the default renderer already set, such as its toString text.
        if (c instanceof JLabel && value instanceof File) {
            final JLabel label = (JLabel)c;
            final File file = (File)value;
            label.setText(chooser.fileChooser.getName(file));
            label.setIcon(chooser.fileChooser.getIcon(file));
        }
        return c;
    }

}
