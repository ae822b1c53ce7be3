package com.daltevex.util.swing.treetable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;

/**
 * Tree selection model of a tree table, whose row selection (the inherited list selection model)
 * is what the table shows. Subclasses keep both in step and select by node.
 */
public abstract class TreeTableSelectionModel extends DefaultTreeSelectionModel {

    public abstract void setSelected(DefaultMutableTreeNode node);

    public abstract DefaultMutableTreeNode getSelected();
}
