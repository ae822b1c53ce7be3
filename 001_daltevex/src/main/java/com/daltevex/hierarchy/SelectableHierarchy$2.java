package com.daltevex.hierarchy;

class SelectableHierarchy$2
    implements HierarchyListener
{

    /**
     * Declares nothing beyond a no-argument constructor calling super.
     */
    SelectableHierarchy$2()
    {
        super();
    }
}
