package com.daltevex.hierarchy;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A simple implementation of a hierarchy.
 */
public class SimpleHierarchy extends AbstractHierarchy implements MutableHierarchy, Cloneable {

    private Object root;
    /**
     * Maps a parent to its child list; nodes missing from the map are leaves.
     */
    private Map children;
    /**
     * Maps a child to its parent; an unmapped node, such as the root, yields null.
     */
    private Map parents;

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
        // An out-of-range index throws from List.get instead of returning null.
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
            // The stored list itself is returned, so changes to it change the hierarchy.
            return (List)children.get(object);
        } else {
            return Collections.EMPTY_LIST;
        }
    }

}
