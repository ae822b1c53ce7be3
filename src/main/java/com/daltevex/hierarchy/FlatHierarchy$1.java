package com.daltevex.hierarchy;

/**
 * Listens to the selectable hierarchy and lets the flat hierarchy collect its nodes again.
 */
class FlatHierarchy$1
    implements HierarchyListener
{
    final FlatHierarchy flat;

    FlatHierarchy$1(FlatHierarchy flat)
    {
        super();
        this.flat = flat;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent event)
    {
        flat.update();
    }
}
