package com.daltevex.hierarchy;

/**
 * A hierarchy whose nodes can be inserted and removed; each change is told to its listeners.
 */
public interface MutableHierarchy extends Hierarchy {

    /**
     * Inserts a node as the index-th child of parent.
     */
    void insert(Object parent, Object child, int index);

    /**
     * Removes a node, together with its descendants, from its parent.
     */
    void remove(Object node);
}
