package com.daltevex.hierarchy;

import java.util.EventListener;

/**
 * Is told about inserted, removed and changed nodes of a hierarchy.
 */
public interface HierarchyListener extends EventListener {

    /**
     * Called after the hierarchy has changed.
     *
     * @param event  what changed
     */
    void hierarchyChanged(HierarchyEvent event);
}
