/*
 * Adds drag-and-drop hooks to a SwingX tree-table model: checking whether a drag over a cell may
 * drop, performing a drop on a row, and packaging selected paths for transfer.
 */
package com.daltevex.util.swing.treetable;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.TreeTableModel;

public interface DNDJTreeTableModel extends TreeTableModel {

    boolean dropOnRow(TreePath targetPath, int targetColumn, Object transferData, int dropAction);

    boolean dropAcceptable(TreePath path, int column, DropTargetDragEvent e, int dragAction);

    Transferable getTransferable(TreePath[] paths);

}
