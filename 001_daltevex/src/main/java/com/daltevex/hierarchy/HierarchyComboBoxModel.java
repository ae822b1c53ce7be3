package com.daltevex.hierarchy;

import com.daltevex.selection.MutableSingleSelection;

import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * Combo box entries are the root's direct children only; deeper nodes are not listed.
 */
public class HierarchyComboBoxModel
    implements ComboBoxModel
{

    @Override
    public void setSelectedItem(Object obj)
    {
        // The selection lives in the MutableSingleSelection, not in this model.
        selection.setSelected(obj);
    }

    @Override
    public Object getSelectedItem()
    {
        return selection.getSelected();
    }

    @Override
    public int getSize()
    {
        // The size is recomputed from the hierarchy on every call.
        return hierarchy.getChildCount(hierarchy.getRoot());
    }

    @Override
    public Object getElementAt(int i)
    {
        return hierarchy.getChild(hierarchy.getRoot(), i);
    }

    @Override
    public void addListDataListener(ListDataListener listdatalistener)
    {
        listeners.add(listdatalistener);
    }

    @Override
    public void removeListDataListener(ListDataListener listdatalistener)
    {
        listeners.remove(listdatalistener);
    }

    private Hierarchy hierarchy;
    private List listeners;
    private MutableSingleSelection selection;
}
