package com.daltevex.hierarchy;

/**
 * Listens to the hierarchy and lets the tree model tell its listeners.
 */
class HierarchyTreeModel$1
    implements HierarchyListener
{
    final HierarchyTreeModel model;

    HierarchyTreeModel$1(HierarchyTreeModel model)
    {
        super();
        this.model = model;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent event)
    {
        model.hierarchyChanged(event);
    }
}
