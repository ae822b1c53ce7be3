/*
 * Stores a mutable tree in two maps, one from parent to ordered child list and one from child to
 * parent, which insert and remove keep in step. Each change fires its event only after both maps
 * are updated. Nodes serve as map keys, so they are matched by equals and hashCode.
 */
package com.daltevex.hierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A simple implementation of a hierarchy.
 */
public class SimpleHierarchy extends AbstractHierarchy implements MutableHierarchy, Cloneable {

    private Object root;
    private Map children;
    private Map parents;

    public SimpleHierarchy(Object root) {
        this.root = root;
        this.children = new HashMap();
        this.parents = new HashMap();
    }

    @Override
    public void insert(Object parent, Object child, int index) {
        List list = (List) children.get(parent);
        if (list == null) {
            list = new ArrayList();
            // A parent gets its list on its first insertion, so leaves and unknown nodes have no
            // entry.
            children.put(parent, list);
        }
        // The index must lie between 0 and the list size, or ArrayList throws before either map or
        // the listeners are touched.
        list.add(index, child);
        parents.put(child, parent);
        fireHierarchyEvent(new HierarchyEvent(this, HierarchyEvent.Type.NodeInserted, parent, child, index));
    }

    @Override
    public void remove(Object node) {
        Object parent = parents.get(node);
        List list = (List) children.get(parent);
        int index = list != null ? list.indexOf(node) : -1;
        // The root and nodes not in the hierarchy have no place to be removed from.
        if (index < 0) {
            return;
        }
        list.remove(index);
        // The removed subtree's nodes leave the maps too, so they can be inserted again later.
        for (Iterator i = postorder(node).iterator(); i.hasNext();) {
            // The walk reads each node's child list before yielding that node, and dropping a map
            // entry leaves lists already being iterated intact.
            Object descendant = i.next();
            children.remove(descendant);
            parents.remove(descendant);
        }
        // The event carries the index the node had before it was removed.
        fireHierarchyEvent(new HierarchyEvent(this, HierarchyEvent.Type.NodeRemoved, parent, node, index));
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getParent(Object object) {
        return parents.get(object);
    }

    @Override
    public Iterable getChildren(Object object) {
        return getChildList(object);
    }

    @Override
    public Object getChild(Object object, int i) {
        return getChildList(object).get(i);
    }

    @Override
    public int getChildCount(Object object) {
        return getChildList(object).size();
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return getChildList(parent).indexOf(child);
    }

    @Override
    public List getChildList(Object object) {
        if (children.containsKey(object)) {
            // The stored list itself is returned, so later inserts show through it.
            return (List)children.get(object);
        } else {
            // This is a shared immutable empty list, so callers must not add to a leaf's children.
            return Collections.EMPTY_LIST;
        }
    }

}
