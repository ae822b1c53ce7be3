/*
 * Receives a reset after each full load and a change after each select that finds its name.
 */
package com.daltevex.soom.lens.zoom.selection;

public interface ZoomSelectionListener {


    public void selectionReset(SelectionEvent e);

    public void selectionChanged(SelectionEvent e);
}
