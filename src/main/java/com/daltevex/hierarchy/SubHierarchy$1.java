package com.daltevex.hierarchy;

/**
 * Listens to the whole hierarchy and hands on the changes inside the sub-hierarchy.
 */
class SubHierarchy$1
    implements HierarchyListener
{
    final SubHierarchy sub;

    SubHierarchy$1(SubHierarchy sub)
    {
        super();
        this.sub = sub;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent event)
    {
        sub.hierarchyChanged(event);
    }
}
