package com.daltevex.hierarchy;

/**
 * Declares nothing beyond a no-argument constructor calling super.
 */
class SubHierarchy$1
    implements HierarchyListener
{

    SubHierarchy$1()
    {
        super();
    }
}
