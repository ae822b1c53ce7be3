/*
 * Event holding a selection and the elements whose membership changed. toString pairs each changed
 * element with the selection's contains result at the time of the call, so it shows the current
 * state, not the state at construction.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.Selection;
import com.daltevex.selection.SelectionEvent;

import java.util.Set;

public class SimpleSelectionEvent implements SelectionEvent {

    /**
     * changes holds the elements whose membership changed.
     */
    public SimpleSelectionEvent(Selection model, Set changes) {
        this.model = model;
        this.changes = changes;
    }

    @Override
    public String toString() {
        String changedStr = "SimpleSelectionEvent{" +
                "model=" + model +
                ", changes=";

        for (Object element : changes) {
            changedStr += element + "(" + model.contains(element) + "),";
        }

        return changedStr + '}';
    }

    private Selection model;
    private Set changes;
}
