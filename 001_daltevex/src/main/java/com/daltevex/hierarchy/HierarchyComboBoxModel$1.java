package com.daltevex.hierarchy;

/**
 * Declares nothing beyond a no-argument constructor calling super.
 */
class HierarchyComboBoxModel$1
    implements HierarchyListener
{

    HierarchyComboBoxModel$1()
    {
        super();
    }
}
