package com.daltevex.hierarchy;

/**
 * A condition that nodes of a hierarchy are tested against.
 */
public interface Condition {

    /**
     * Tests a node of the hierarchy.
     *
     * @param node  a node of the hierarchy.
     * @return      true, if the node is accepted
     */
    boolean accept(Object node);
}
