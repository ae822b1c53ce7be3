/*
 * Edits a Color cell by showing a JColorChooser in a non-modal dialog, while the cell itself is
 * drawn by the inherited ColorTableCellRenderer. When editing starts, the chooser is seeded with
 * the cell's color. Selecting the cell opens the dialog. The dialog's OK and Cancel buttons, or
 * the table's own stop and cancel calls, notify registered CellEditorListeners. The value handed
 * back to the table is always whatever color the chooser currently holds.
 */
package com.daltevex.util.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * One instance serves as both the cell's component (through the renderer) and the editor, so the
 * chooser and dialog are shared by every cell it edits.
 */
public final class ColorTableCellEditor extends ColorTableCellRenderer implements TableCellEditor {

    private final JColorChooser colorChooser;
    private final JDialog dialog;
    private final EventListenerList listenerList = new EventListenerList();
    /**
     * A single ChangeEvent, with this editor as its source, is reused for every notification
     * instead of being built per call.
     */
    private final ChangeEvent changeEvent = new ChangeEvent(this);
    /**
     * Defaults to 1, so a single mouse click starts editing until setClickCountToStart changes it.
     */
    protected int clickCountToStart = 1;

    public ColorTableCellEditor(final Component editorComponent) {
        colorChooser = new JColorChooser();
        // Non-modal dialog with no owner. OK fires editingStopped and Cancel fires
        // editingCanceled. stopCellEditing and cancelCellEditing notify listeners too.
        dialog = JColorChooser.createDialog(null, "Color", false, colorChooser,
                new ActionListener() {
                    public void actionPerformed(final ActionEvent actionEvent) {
                        fireEditingStopped();
                    }
                }, new ActionListener() {
                    public void actionPerformed(final ActionEvent actionEvent) {
                        fireEditingCanceled();
                    }
                }
        );
        // The dialog is positioned once, against the component passed in, and is not moved again
        // for later cells.
        dialog.setLocationRelativeTo(editorComponent);
    }

    public final Component getTableCellEditorComponent(final JTable jTable, final Object object, final boolean b, final int row, final int column) {
        if (object instanceof Color) {
            // A non-Color value, such as null, leaves the chooser holding the last color it had.
            colorChooser.setColor((Color) object);
        }
        // The renderer component is reused as the editor component, and hasFocus is forced to
        // true.
        return getTableCellRendererComponent(jTable, object, b, true, row, column);
    }

    public final boolean isCellEditable(final EventObject eventObject) {
        if (eventObject instanceof MouseEvent) {
            final MouseEvent theEvent = (MouseEvent) eventObject;
            // With clickCountToStart set to 2, a single click returns false and a double click
            // returns true. Non-mouse events such as key presses always start editing.
            return theEvent.getClickCount() >= clickCountToStart;
        }
        return true;
    }

    public final boolean shouldSelectCell(final EventObject eventObject) {
        // Asking whether to select the cell also opens the chooser. Because the dialog is
        // non-modal, this returns at once, and the chosen color is collected later through
        // getCellEditorValue.
        dialog.setVisible(true);
        return true;
    }

    /**
     * Hides the dialog and notifies listeners that editing was canceled.
     */
    public final void cancelCellEditing() {
        dialog.setVisible(false);
        fireEditingCanceled();
    }

    public final boolean stopCellEditing() {
        dialog.setVisible(false);
        fireEditingStopped();
        return true;
    }

    public final Object getCellEditorValue() {
        // The result is read live from the chooser, so it reflects any color picked since editing
        // started, and not the original cell value.
        return colorChooser.getColor();
    }

    public final void addCellEditorListener(final CellEditorListener cellEditorListener) {
        listenerList.add(CellEditorListener.class, cellEditorListener);
    }

    public final void removeCellEditorListener(final CellEditorListener cellEditorListener) {
        listenerList.remove(CellEditorListener.class, cellEditorListener);
    }

    final void fireEditingStopped() {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores (class, listener) pairs, so the loop steps by 2 from the end
        // and notifies the most recently added listener first. No class check is needed because
        // only CellEditorListener entries are ever added.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
        }
    }

    final void fireEditingCanceled() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
        }
    }

    /**
     * Sets the number of mouse clicks needed to start editing. The default
     * number is 1 click, i.e. the editor starts when this number of mouse
     * clicks have occured on a particular cell.
     *
     * @param numClicks the number of mouse clicks needed to start editing
     */
    public void setClickCountToStart(final int numClicks) {
        // The new count takes effect on the next isCellEditable call. Values of 1 or less let any
        // mouse event start editing.
        clickCountToStart = numClicks;
    }
}
