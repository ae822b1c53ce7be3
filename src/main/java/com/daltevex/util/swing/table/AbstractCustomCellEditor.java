package com.daltevex.util.swing.table;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * Base editor that keeps its value and listeners itself. Subclasses supply the editor component.
 */
public abstract class AbstractCustomCellEditor implements TableCellEditor {

    protected EventListenerList listeners = new EventListenerList();
    /**
     * Set through setCellEditorValue. The base class never derives it from the component.
     */
    protected Object value;
    /**
     * The Swing change event issued when an edit action is stopped.
     */
    protected ChangeEvent changeEvent = null;

    protected int clickCountToStart = 1;

    public Object getCellEditorValue() {
        return value;
    }

    public void setCellEditorValue(final Object theValue) {
        value = theValue;
    }

    /**
     * Sets the number of mouse clicks needed to start editing. The default
     * number is 1 click, i.e. the editor starts when this number of mouse
     * clicks have occured on a particular cell.
     *
     * @param numClicks the number of mouse clicks needed to start editing
     */
    public void setClickCountToStart(final int numClicks) {
        clickCountToStart = numClicks;
    }

    /**
     * Returns the number of mouse clicks needed to start editing. The default
     * number is 1 click, i.e. the editor starts when this number of mouse
     * clicks have occured on a particular cell.
     */
    public int getClickCountToStart() {
        return clickCountToStart;
    }

    public boolean isCellEditable(final java.util.EventObject evt) {
        if (evt instanceof MouseEvent) {
            MouseEvent theEvent = (MouseEvent) evt;
            // With a threshold of 2, a single click does not start editing. Key and programmatic
            // events always pass.
            if (theEvent.getClickCount() < clickCountToStart) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Should the editor be allowed to select the cell?
     *
     * @param evt the event causing this call.
     * @return allways true.
     */
    public boolean shouldSelectCell(final java.util.EventObject evt) {
        return true;
    }

    /**
     * Always reports success, so a subclass must check the value before calling this.
     */
    public boolean stopCellEditing() {
        fireEditingStopped();
        return true;
    }

    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    public void addCellEditorListener(final CellEditorListener l) {
        listeners.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(final CellEditorListener l) {
        listeners.remove(CellEditorListener.class, l);
    }

    /**
     * Notify all listeners that have registered interest in being notified if
     * this cell editors edit action is finished.
     *
     * @see EventListenerList
     */
    protected void fireEditingStopped() {
        // The list holds class and listener pairs. It is walked backwards, so the most recently
        // added listener is told first.
        Object[] list = listeners.getListenerList();
        for (int i = list.length - 2; i >= 0; i -= 2) {
            if (list[i] == CellEditorListener.class) {
                // One ChangeEvent is created lazily and shared by all later stopped and canceled
                // notifications.
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener) list[i + 1]).editingStopped(changeEvent);
            }
        }
    }

    /**
     * Notify all listeners that have registered interest in being notified if
     * this cell editors edit action is canceled.
     *
     * @see EventListenerList
     */
    protected void fireEditingCanceled() {
        Object[] list = listeners.getListenerList();
        for (int i = list.length - 2; i >= 0; i -= 2) {
            if (list[i] == CellEditorListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener) list[i + 1]).editingCanceled(changeEvent);
            }
        }
    }
}
