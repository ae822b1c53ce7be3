/*
 * Checks that HierarchyComboBoxModel offers the root's children of a SimpleHierarchy as combo box
 * entries, sends list events for inserts and removals, and keeps the combo box's selection and a
 * SimpleSingleSelection in step in both directions. The listeners record list events and selected
 * items as strings so their order can be compared as a whole.
 */
package com.daltevex.hierarchy;

import static org.junit.Assert.assertEquals;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

import com.daltevex.selection.implementation.SimpleSingleSelection;

public class HierarchyComboBoxModelTest {

    @Test
    public void comboBoxFollowsInsertsRemovalsAndSelection() {
        SimpleHierarchy h = new SimpleHierarchy("root");
        h.insert("root", "a", 0);
        h.insert("a", "a1", 0);
        SimpleSingleSelection selection = new SimpleSingleSelection();
        // The model is made after a and a1 exist and before the listener is added, so those
        // inserts leave no events.
        HierarchyComboBoxModel model = new HierarchyComboBoxModel(h, selection);
        List events = new ArrayList();
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) { events.add("added " + e.getIndex0()); }
            public void intervalRemoved(ListDataEvent e) { events.add("removed " + e.getIndex0()); }
            public void contentsChanged(ListDataEvent e) { events.add("changed " + e.getIndex0()); }
        });
        JComboBox combo = new JComboBox(model);
        List selected = new ArrayList();
        combo.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selected.add(e.getItem());
            }
        });

        // b goes in at index 0 under the root, giving "added 0" and becoming the first entry.
        h.insert("root", "b", 0);
        h.insert("a", "a2", 0); // below the root's children: not an entry
        assertEquals(2, combo.getItemCount());
        assertEquals("b", combo.getItemAt(0));
        assertEquals("[added 0]", events.toString());

        combo.setSelectedItem("a");
        assertEquals("a", selection.getValue());
        assertEquals("a", combo.getSelectedItem());
        assertEquals(1, selected.size());
        selection.setValue("b"); // chosen elsewhere
        // A selection set from outside also reaches the combo box as a SELECTED item event, so the
        // list holds a, then b.
        assertEquals("[a, b]", selected.toString());
        combo.setSelectedItem("a");

        h.remove("b");
        assertEquals(1, combo.getItemCount());
        assertEquals("a", combo.getItemAt(0));
        // The three "changed -1" events match the three selection changes made above, before b's
        // removal at index 0.
        assertEquals("[added 0, changed -1, changed -1, changed -1, removed 0]", events.toString());

        // Removing the selected entry a clears both the shared selection and the combo box's
        // selected item.
        h.remove("a");
        assertEquals(0, combo.getItemCount());
        assertEquals(null, selection.getValue());
        assertEquals(null, combo.getSelectedItem());
    }
}
