package com.daltevex.selection;

/**
 * Listener told of every change of a selection.
 */
public interface SelectionListener {

    void selectionChanged(SelectionEvent event);
}
