package com.daltevex.hierarchy;

class SelectableHierarchy$2
    implements HierarchyListener
{

    /**
     * Declares nothing beyond a no-argument constructor calling super; the proxy's own listener
     * (ProxyHierarchy$1) handles the hierarchy's changes, so this one ignores them.
     */
    SelectableHierarchy$2()
    {
        super();
    }

    @Override
    public void hierarchyChanged(HierarchyEvent event)
    {
    }
}
