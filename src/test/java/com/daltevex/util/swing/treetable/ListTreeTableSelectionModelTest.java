/*
 * Checks that ListTreeTableSelectionModel keeps a row selection and a tree selection in step both
 * ways, over a tree with a root and four children. The root is row 0, so child i sits on row i +
 * 1.
 */
package com.daltevex.util.swing.treetable;

import static com.daltevex.util.swing.ShownWindows.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class ListTreeTableSelectionModelTest {

    @Test
    public void rowAndTreeSelectionsFollowEachOther() throws Exception {
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        final DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[4];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new DefaultMutableTreeNode("n" + i);
            root.add(nodes[i]);
        }
        final ListTreeTableSelectionModel selection = new ListTreeTableSelectionModel();
        onEdt(() -> {
            final JTree tree = new JTree(root);
            tree.setSelectionModel(selection);
            selection.setTree(tree);
        });
        final ListSelectionModel rows = selection.getListSelectionModel();

        onEdt(() -> selection.setSelected(nodes[1]));
        assertTrue(rows.isSelectedIndex(2));

        onEdt(() -> rows.setSelectionInterval(4, 4));
        assertEquals(nodes[3], selection.getSelected());

        // a selection dragged downwards (anchor row 1, lead row 3) and one dragged upwards
        onEdt(() -> rows.setSelectionInterval(1, 3));
        // Rows 1 to 3 hold nodes[0] to nodes[2]. In both drag directions the node on the highest
        // row, row 3, is reported, whichever row is the lead.
        assertEquals(nodes[2], selection.getSelected());
        onEdt(() -> rows.setSelectionInterval(3, 1));
        assertEquals(nodes[2], selection.getSelected());

        onEdt(rows::clearSelection);
        // Clearing the rows clears the tree path too.
        assertNull(selection.getSelectionPath());
    }
}
