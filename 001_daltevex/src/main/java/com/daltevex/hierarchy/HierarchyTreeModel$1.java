package com.daltevex.hierarchy;

/**
 * Declares nothing beyond a no-argument constructor calling super.
 */
class HierarchyTreeModel$1
    implements HierarchyListener
{

    HierarchyTreeModel$1()
    {
        super();
    }
}
