package com.daltevex.hierarchy;

/**
 * Declares nothing beyond a no-argument constructor calling super.
 */
class FlatHierarchy$1
    implements HierarchyListener
{

    FlatHierarchy$1()
    {
        super();
    }
}
