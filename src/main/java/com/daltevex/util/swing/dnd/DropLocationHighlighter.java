/*
 * Highlights the table row or tree node that a drop would land on, by comparing the component's
 * current drop location with the row being rendered.
 */
package com.daltevex.util.swing.dnd;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

/**
 * Paints the cell under a drag-and-drop location with the table selection colors. SwingX's
 * ColorHighlighter asks {@link #test} through its highlight predicate.
 */
public class DropLocationHighlighter extends ColorHighlighter {

    public DropLocationHighlighter() {
        // The colors are read from the look and feel once, at construction.
        setBackground(UIManager.getColor("Table.selectionBackground"));
        setForeground(UIManager.getColor("Table.selectionForeground"));
        setHighlightPredicate((renderer, adapter) -> test(adapter));
    }

    protected boolean test(ComponentAdapter adapter) {
        if (adapter.getComponent() instanceof JXTable) {
            final JXTable table = (JXTable) adapter.getComponent();
            final JTable.DropLocation dl = table.getDropLocation();
            final int row = dl != null ? dl.getRow() : -1;
            // A drop that would insert a new row between rows highlights nothing; only a drop onto
            // an existing row counts.
            final boolean insert = dl != null ? dl.isInsertRow() : false;

            return row == adapter.row && !insert;
        } else if (adapter.getComponent() instanceof JXTree) {
            final JXTree tree = (JXTree) adapter.getComponent();

            final JTree.DropLocation dl = tree.getDropLocation();
            final TreePath row = dl != null ? dl.getPath() : null;

            // Tree nodes are matched by path, so the rendered row's path must equal the drop path.
            // A missing drop location gives no highlight.
            return row != null && row.equals(tree.getPathForRow(adapter.row));
        }
        // Components other than JXTable and JXTree are never highlighted.
        return false;
    }
}
