package com.daltevex.hierarchy;

/**
 * Listens to the hierarchy and lets the combo box model tell its listeners.
 */
class HierarchyComboBoxModel$1
    implements HierarchyListener
{
    final HierarchyComboBoxModel model;

    HierarchyComboBoxModel$1(HierarchyComboBoxModel model)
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
