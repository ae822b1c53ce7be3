/*
 * Uses the combo box that renders a cell as its editor as well, so the same JComboBox draws the
 * value and changes it. Any action event from the combo box ends the edit by notifying
 * CellEditorListeners with editingStopped. The table then reads the new value through
 * getCellEditorValue, which returns the combo's selected item.
 */
package com.daltevex.util.swing.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * A combo box cell editor suitable for combo box table cell renderers.
 */
public class ComboBoxTableCellEditor extends ComboBoxTableCellRenderer implements TableCellEditor {

    /**
     * One shared ChangeEvent, with this editor as its source, is passed to every listener call.
     */
    private final ChangeEvent changeEvent = new ChangeEvent(this);
    private final EventListenerList listenerList = new EventListenerList();

    public ComboBoxTableCellEditor(final Object[] items) {
        // The item array becomes the fixed list of choices offered in every cell this editor
        // handles.
        super(items);
        // Any action event from the combo box ends editing. Listeners also learn that editing
        // stopped through stopCellEditing.
        addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                fireEditingStopped();
            }
        });
    }

    public Component getTableCellEditorComponent(final JTable table,
                                                 final Object obj,
                                                 final boolean selected,
                                                 final int row,
                                                 final int column) {
        // The renderer configures the selection and colors. hasFocus is passed as true because an
        // editing cell holds focus.
        return getTableCellRendererComponent(table, obj, selected, true, row, column);
    }

    /**
     * Cancelling does nothing here, so the combo keeps its current selection and listeners are not
     * told that editing was cancelled.
     */
    public void cancelCellEditing() {
    }

    public Object getCellEditorValue() {
        // The result is whatever item is selected when the table asks, which may differ from the
        // cell's original value.
        return getSelectedItem();
    }

    public boolean isCellEditable(final EventObject evt) {
        // Every event can start editing, so a single click opens the combo.
        return true;
    }

    public final void addCellEditorListener(final CellEditorListener cellEditorListener) {
        listenerList.add(CellEditorListener.class, cellEditorListener);
    }

    public final void removeCellEditorListener(final CellEditorListener cellEditorListener) {
        listenerList.remove(CellEditorListener.class, cellEditorListener);
    }

    /**
     * The loop walks the listener list's (class, listener) pairs from the end, so later
     * registrations are notified first.
     */
    final void fireEditingStopped() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
        }
    }

    private void fireEditingCanceled() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
        }
    }

    public boolean shouldSelectCell(final EventObject evt) {
        return true;
    }

    /**
     * Fires editingStopped and reports success.
     */
    public boolean stopCellEditing() {
        // This always reports success, because a combo box selection needs no validation.
        fireEditingStopped();
        return true;
    }
}
