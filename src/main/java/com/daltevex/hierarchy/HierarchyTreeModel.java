/*
 * Adapts a Hierarchy to Swing's TreeModel. Queries pass straight to the hierarchy, and a listener
 * registered in the constructor turns each HierarchyEvent into the matching TreeModelEvent for the
 * tree's listeners. Events carry a path from the root down to the affected node, built by walking
 * getParent upward.
 */
package com.daltevex.hierarchy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class HierarchyTreeModel
    implements TreeModel
{
    public HierarchyTreeModel(Hierarchy hierarchy)
    {
        this.hierarchy = hierarchy;
        // Listeners may unregister while an event is delivered, because each firing iterates a
        // snapshot of this list.
        this.listeners = new CopyOnWriteArrayList();
        hierarchy.addHierarchyListener(new HierarchyTreeModel$1(this));
    }

    /**
     * Tells the tree's listeners about a change of the hierarchy.
     */
    void hierarchyChanged(HierarchyEvent event)
    {
        switch(event.getType())
        {
        case NodeInserted:
            fireTreeNodesInserted(event.getParent(), event.getIndex(), event.getChild());
            break;
        case NodeRemoved:
            fireTreeNodesRemoved(event.getParent(), event.getIndex(), event.getChild());
            break;
        case NodeChanged:
            fireTreeNodesChanged(event.getChild());
            break;
        default:
            // A structure change without a parent is reported at the root, so the tree reloads
            // everything.
            fireTreeStructureChanged(event.getParent() != null ? event.getParent() : getRoot());
        }
    }

    protected void fireTreeNodesInserted(Object parent, int index, Object child)
    {
        // Insertions and removals are single-child events: the path ends at the parent, with one
        // index and one child.
        TreeModelEvent treemodelevent = new TreeModelEvent(this, getPathToRoot(parent), new int[] {index}, new Object[] {child});
        for(java.util.Iterator iterator = listeners.iterator(); iterator.hasNext();)
            ((TreeModelListener)iterator.next()).treeNodesInserted(treemodelevent);
    }

    protected void fireTreeNodesRemoved(Object parent, int index, Object child)
    {
        TreeModelEvent treemodelevent = new TreeModelEvent(this, getPathToRoot(parent), new int[] {index}, new Object[] {child});
        for(java.util.Iterator iterator = listeners.iterator(); iterator.hasNext();)
            ((TreeModelListener)iterator.next()).treeNodesRemoved(treemodelevent);
    }

    protected void fireTreeStructureChanged(Object node)
    {
        // The event carries only the path; no child indices or children are given.
        TreeModelEvent treemodelevent = new TreeModelEvent(this, getPathToRoot(node));
        for(java.util.Iterator iterator = listeners.iterator(); iterator.hasNext();)
            ((TreeModelListener)iterator.next()).treeStructureChanged(treemodelevent);
    }


    @Override
    public Object getRoot()
    {
        return hierarchy.getRoot();
    }

    @Override
    public Object getChild(Object obj, int i)
    {
        return hierarchy.getChild(obj, i);
    }

    @Override
    public int getChildCount(Object obj)
    {
        return hierarchy.getChildCount(obj);
    }

    @Override
    public boolean isLeaf(Object obj)
    {
        // A node counts as a leaf whenever it has no children at this moment.
        if(hierarchy.getChildCount(obj) == 0)
            return true;
        else
            return false;
    }

    @Override
    public int getIndexOfChild(Object obj, Object obj1)
    {
        return hierarchy.getIndexOfChild(obj, obj1);
    }

    @Override
    public void valueForPathChanged(TreePath treepath, Object obj)
    {
        // The new value is not written to the hierarchy; listeners only learn that the path's last
        // node changed.
        fireTreeNodesChanged(treepath.getLastPathComponent());
    }

    @Override
    public void addTreeModelListener(TreeModelListener treemodellistener)
    {
        listeners.add(treemodellistener);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener treemodellistener)
    {
        listeners.remove(treemodellistener);
    }

    protected void fireTreeNodesChanged(Object obj)
    {
        // Here the path ends at the changed node itself, and the event has no child indices.
        TreeModelEvent treemodelevent = new TreeModelEvent(this, getPathToRoot(obj));
        java.util.Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            TreeModelListener treemodellistener = (TreeModelListener)iterator.next();
            treemodellistener.treeNodesChanged(treemodelevent);
        } while(true);
    }

    public Object[] getPathToRoot(Object obj)
    {
        // Gives null for a null node, otherwise an array ordered from the root down to the node.
        return buildPath(obj, 0);
    }

    /**
     * i counts the nodes already passed below obj; the deepest call sizes the array and each frame
     * fills its slot on the way back.
     */
    protected Object[] buildPath(Object obj, int i)
    {
        java.lang.Object aobj[] = null;
        if(obj == null)
        {
            // Parents ran out before the root was reached, so the path starts at the topmost
            // ancestor found.
            if(i == 0)
                aobj = null;
            else
                aobj = new Object[i];
        } else
        {
            i++;
            // The root is recognised by identity, not by equals.
            if(obj == getRoot())
                aobj = new Object[i];
            else
                aobj = buildPath(hierarchy.getParent(obj), i);
            // For root R, child A and grandchild B, buildPath(B, 0) reaches R with i = 3 and
            // allocates three slots, then stores R at 0, A at 3-2 = 1 and B at 3-1 = 2.
            aobj[aobj.length - i] = obj;
        }
        return aobj;
    }

    private Hierarchy hierarchy;
    private List listeners;
}
