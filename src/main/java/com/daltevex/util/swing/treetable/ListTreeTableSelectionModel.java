/*
 * Keeps a tree-path selection and a row-based list selection in step, so one selected path matches
 * one selected row. Row changes arrive through a listener registered at construction, and path
 * changes through the overridden setters. The shared updating flag marks a copy in progress, so
 * the events that copy fires come back and return at once instead of looping. setTree must be
 * called before rows can be mapped; until then the overrides only delegate.
 */
package com.daltevex.util.swing.treetable;

import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ListTreeTableSelectionModel extends TreeTableSelectionModel {

    /**
     * True only while one side is being copied to the other; guards every synchronising method
     * against re-entry.
     */
    protected boolean updating;

    private JTree tree;

    public ListTreeTableSelectionModel() {
        // Registered here so every change to the row selection is mirrored onto the path
        // selection.
        getListSelectionModel().addListSelectionListener(createListSelectionListener());
    }

    public void setTree(JTree tree) {
        this.tree = tree;
    }

    @Override
    public synchronized void clearSelection() {
        if (tree != null) {
            if (!updating) {
                updating = true;
                try {
                    super.clearSelection();
                    // Runs under the flag, so any list events it triggers are ignored by the
                    // handler.
                    super.resetRowSelection();
                } finally {
                    updating = false;
                }
            }
        } else {
            // With no tree, rows cannot be mapped to paths, so the call only delegates, and the
            // flag hides its events from the handler.
            updating = true;
            super.clearSelection();
            updating = false;
        }
    }

    protected ListSelectionListener createListSelectionListener() {
        return new ListSelectionHandler();
    }

    protected synchronized void updateSelectedPathsFromSelectedRows(ListSelectionEvent e) {
        if (!updating) {
            updating = true;
            try {
                // Events that are still adjusting are skipped, so only the settled row selection
                // is mapped.
                if (!e.getValueIsAdjusting()) {
                    final int leadIndex = getListSelectionModel().getLeadSelectionIndex();
                    final int anchorIndex = getListSelectionModel().getAnchorSelectionIndex();

                    // An empty selection, or one with no lead or anchor, clears the path selection.
                    if (getListSelectionModel().isSelectionEmpty() || leadIndex == -1 || anchorIndex == -1) {
                        super.clearSelection();
                    } else {

                        // Scans the rows between lead and anchor, whichever comes first. Each
                        // match replaces the path, so the last one wins. With lead 2, anchor 5
                        // and rows 2 and 4 selected, row 4's path is kept.
                        for (int j = Math.min(leadIndex, anchorIndex); j <= Math.max(leadIndex, anchorIndex); j++) {
                            if (getListSelectionModel().isSelectedIndex(j)) {
                                // JTree returns null for a row outside its range, so such rows are
                                // skipped.
                                final TreePath pathForRow = tree.getPathForRow(j);
                                if (pathForRow != null) {
                                    super.setSelectionPath(pathForRow);
                                }
                            }
                        }

                        // Lead and anchor both move to the kept path's row; the flag is still set,
                        // so the events this fires are ignored.
                        final TreePath path = getSelectionPath();
                        final int row = tree.getRowForPath(path);
                        if (path != null) {
                            getListSelectionModel().setLeadSelectionIndex(row);
                            getListSelectionModel().setAnchorSelectionIndex(row);
                        }
                    }
                }
            } finally {
                updating = false;
            }
        }
    }

    /**
     * Exposes the inherited row selection model to this package.
     */
    ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }

    @Override
    public synchronized void resetRowSelection() {
        if (!updating) {
            updating = true;
            try {
                super.resetRowSelection();
            } finally {
                updating = false;
            }
        }
    }

    @Override
    public void setSelected(DefaultMutableTreeNode node) {
        // Builds the path from the root down to the node and routes it through setSelectionPath,
        // so the matching row is selected too.
        final TreePath treePath = new TreePath(node.getPath());
        setSelectionPath(treePath);
    }

    @Override
    public DefaultMutableTreeNode getSelected() {
        // Needs a current selection whose last component is a DefaultMutableTreeNode.
        return (DefaultMutableTreeNode) getSelectionPath().getLastPathComponent();
    }

    @Override
    public synchronized void setSelectionPath(TreePath path) {
        if (tree != null) {
            if (!updating) {
                updating = true;
                try {
                    // A null path leaves both selections as they are once a tree is set.
                    if (path != null) {

                        super.setSelectionPath(path);

                        final int row = tree.getRowForPath(path);
                        // Replaces the whole row selection with the single row of the path; the
                        // handler ignores the resulting event because updating is set.
                        getListSelectionModel().setSelectionInterval(row, row);
                    }
                } finally {
                    updating = false;
                }
            }
        } else {
            updating = true;
            super.setSelectionPath(path);
            updating = false;
        }
    }

    /**
     * Forwards every row-selection event to the path-mapping method.
     */
    class ListSelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            updateSelectedPathsFromSelectedRows(e);
        }
    }

}
