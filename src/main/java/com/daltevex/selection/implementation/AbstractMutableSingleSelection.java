/*
 * Keeps a second listener list beside the base selection's listeners. fireSelectionEvent first
 * delivers any event through the base class, then checks its type. Events of other kinds never
 * reach the single-selection listeners.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SingleSelection;
import com.daltevex.selection.SingleSelectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Common base class for single selections. A fired {@link SingleSelectionEvent} reaches the
 * selection listeners and then the single selection listeners.
 */
public abstract class AbstractMutableSingleSelection extends AbstractSelection implements SingleSelection {

    @Override
    public void addSingleSelectionListener(SingleSelectionListener listener) {
        singleListeners.add(listener);
    }

    public void removeSingleSelectionListener(SingleSelectionListener listener) {
        singleListeners.remove(listener);
    }

    @Override
    protected void fireSelectionEvent(SelectionEvent selectionEvent) {
        super.fireSelectionEvent(selectionEvent);
        if (selectionEvent instanceof SingleSelectionEvent) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener that adds or
            // removes listeners during delivery does not disturb this loop.
            for (Object listener : singleListeners) {
                ((SingleSelectionListener) listener).valueChanged((SingleSelectionEvent) selectionEvent);
            }
        }
    }

    /**
     * Raw list of SingleSelectionListener values, cast back when fired. Duplicates are kept, so a
     * listener added twice is called twice.
     */
    private final List singleListeners = new CopyOnWriteArrayList();
}
