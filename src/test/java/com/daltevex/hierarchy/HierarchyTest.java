/*
 * Exercises SimpleHierarchy and the views built on it. A JTree over a HierarchyTreeModel must
 * follow inserts and removals, and the three traversals must give fixed orders.
 * MutableProxyHierarchy, SelectableHierarchy, FlatHierarchy and SubHierarchy must filter, flatten
 * or cut out part of the tree while following changes to the base. sample builds root(a(a1, a2),
 * b) anew for each test.
 */
package com.daltevex.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class HierarchyTest {

    /**
     * Copies a traversal into a list so its order can be compared with assertEquals.
     */
    private static List list(Iterable iterable) {
        List result = new ArrayList();
        for (Object o : iterable) {
            result.add(o);
        }
        return result;
    }

    /** root(a(a1, a2), b) */
    private static SimpleHierarchy sample() {
        SimpleHierarchy h = new SimpleHierarchy("root");
        h.insert("root", "a", 0);
        h.insert("root", "b", 1);
        h.insert("a", "a1", 0);
        h.insert("a", "a2", 1);
        return h;
    }

    @Test
    public void treeFollowsInsertsAndRemovals() {
        SimpleHierarchy h = sample();
        JTree tree = new JTree(new HierarchyTreeModel(h));
        // Only a is expanded, so its children a1 and a2 become visible rows.
        tree.expandPath(new TreePath(new Object[] {"root", "a"}));
        assertEquals(5, tree.getRowCount()); // root, a, a1, a2, b

        // "new" at index 1 under a goes between a1 and a2, which makes it row 3.
        h.insert("a", "new", 1);
        assertEquals(6, tree.getRowCount());
        assertEquals("new", tree.getPathForRow(3).getLastPathComponent());

        // Removing a drops its whole subtree: a's child list becomes empty and a1 loses its
        // parent.
        h.remove("a");
        assertEquals(2, tree.getRowCount()); // root, b
        assertEquals(Arrays.asList(), h.getChildList("a"));
        assertEquals(null, h.getParent("a1"));
    }

    @Test
    public void traversalOrders() {
        SimpleHierarchy h = sample();
        assertEquals(Arrays.asList("root", "a", "a1", "a2", "b"), list(h.preorder("root")));
        assertEquals(Arrays.asList("a1", "a2", "a", "b", "root"), list(h.postorder("root")));
        assertEquals(Arrays.asList("root", "a", "b", "a1", "a2"), list(h.breadthFirst("root")));
    }

    @Test
    public void proxyFiltersAndFollowsItsHierarchy() {
        SimpleHierarchy h = sample();
        MutableProxyHierarchy proxy = new MutableProxyHierarchy(h, node -> node.toString().endsWith("2"));
        JTree tree = new JTree(new HierarchyTreeModel(proxy));
        // a stays for its accepted child a2; b goes
        assertEquals(Arrays.asList("root", "a", "a2"), list(proxy.preorder("root")));

        // An insert through the proxy goes into the base hierarchy too, where index 0 puts b2
        // ahead of a and b; b stays hidden in the proxy.
        proxy.insert("root", "b2", 0);
        assertEquals(Arrays.asList("b2", "a"), proxy.getChildList("root"));
        assertEquals(Arrays.asList("b2", "a", "b"), h.getChildList("root"));
        // Three rows, root, b2 and a, because a is collapsed.
        assertEquals(3, tree.getRowCount()); // root, b2, a (collapsed)

        SelectableHierarchy selectable = new SelectableHierarchy(h);
        FlatHierarchy flat = new FlatHierarchy(selectable);
        // The flat view lists every node below the root as a direct child, in preorder, including
        // b2 added above.
        assertEquals(Arrays.asList("b2", "a", "a1", "a2", "b"), flat.getChildList("root"));
        // Changing the condition updates the flat view at once, leaving only b.
        selectable.setCondition(node -> node.equals("b"));
        assertEquals(Arrays.asList("b"), flat.getChildList("root"));

        SubHierarchy sub = new SubHierarchy(h, "a");
        JTree subTree = new JTree(new HierarchyTreeModel(sub));
        // Rooted at a, the subtree shows a, a1 and a2; removing a1 from the base leaves two rows.
        assertEquals(3, subTree.getRowCount());
        h.remove("a1");
        assertEquals(2, subTree.getRowCount());
        // The flat view drops a1 as well, while a remains in the base.
        assertFalse(flat.getChildList("root").contains("a1"));
        assertTrue(h.getChildList("root").contains("a"));
    }
}
