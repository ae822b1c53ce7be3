/*
 * Shows the root's direct children of a hierarchy as the entries of a Swing combo box, while the
 * chosen entry lives in a MutableSingleSelection. Hierarchy changes arrive through a listener and
 * become ListDataEvents for the combo box's listeners. Size and elements are read from the
 * hierarchy on every call, so nothing is cached here.
 */
package com.daltevex.hierarchy;

import com.daltevex.selection.MutableSingleSelection;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class HierarchyComboBoxModel
    implements ComboBoxModel
{
    public HierarchyComboBoxModel(Hierarchy hierarchy, MutableSingleSelection selection)
    {
        this.hierarchy = hierarchy;
        this.selection = selection;
        // Copy-on-write lets listeners add or remove themselves during delivery, since each firing
        // iterates a snapshot.
        this.listeners = new CopyOnWriteArrayList();
        hierarchy.addHierarchyListener(new HierarchyComboBoxModel$1(this));
        // The combo box learns of a new choice, made here or elsewhere, from a change event at index -1.
        selection.addSingleSelectionListener(event -> fire(ListDataEvent.CONTENTS_CHANGED, -1, -1));
    }

    /**
     * Tells the list's listeners about a change among the root's children; deeper changes leave the
     * entries as they are.
     */
    void hierarchyChanged(HierarchyEvent event)
    {
        int index = event.getIndex();
        switch(event.getType())
        {
        case NodeInserted:
            // An insertion under the root becomes a one-entry interval at the event's index, for
            // example index 2 gives 2..2.
            if(hierarchy.getRoot().equals(event.getParent()))
                fire(ListDataEvent.INTERVAL_ADDED, index, index);
            break;
        case NodeRemoved:
            if(hierarchy.getRoot().equals(event.getParent()))
            {
                // The entry leaves the list first; the choice is cleared afterwards, and only when
                // the removed child equals it.
                fire(ListDataEvent.INTERVAL_REMOVED, index, index);
                // A removed entry stays chosen no longer.
                if(event.getChild().equals(selection.getValue()))
                    setSelectedItem(null);
            }
            break;
        case NodeChanged:
            if(hierarchy.getRoot().equals(event.getParent()))
                fire(ListDataEvent.CONTENTS_CHANGED, index, index);
            break;
        default:
            // A structure change refreshes the whole range; Math.max turns an empty list into 0..0
            // instead of 0..-1, and five entries give 0..4.
            fire(ListDataEvent.CONTENTS_CHANGED, 0, Math.max(0, getSize() - 1));
        }
    }

    private void fire(int type, int index0, int index1)
    {
        ListDataEvent event = new ListDataEvent(this, type, index0, index1);
        for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            ListDataListener listener = (ListDataListener)iterator.next();
            // The caller's type picks the listener method; anything but an addition or removal is
            // a contents change.
            if(type == ListDataEvent.INTERVAL_ADDED)
                listener.intervalAdded(event);
            else if(type == ListDataEvent.INTERVAL_REMOVED)
                listener.intervalRemoved(event);
            else
                listener.contentsChanged(event);
        }
    }


    @Override
    public void setSelectedItem(Object obj)
    {
        selection.setValue(obj);
    }

    @Override
    public Object getSelectedItem()
    {
        return selection.getValue();
    }

    @Override
    public int getSize()
    {
        // Reading through the hierarchy each time keeps the count in step with filtering proxies
        // beneath it.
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
