/*
 * Holds a selection listener only through a weak reference, so registering it does not keep it
 * reachable. While the referent lives, events are passed on; once it is cleared, the next event
 * unregisters the wrapper from its owner. AbstractSelection.removeSelectionListener uses
 * getListener to match a plain listener against its wrapper.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;

import java.lang.ref.WeakReference;

class AbstractSelection$WeakSelectionListener implements SelectionListener {

    AbstractSelection$WeakSelectionListener(SelectionListener listener, AbstractSelection owner)
    {
        reference = new WeakReference(listener);
        this.owner = owner;
    }

    /**
     * Forwards the event while the wrapped listener is alive, otherwise unregisters itself.
     */
    @Override
    public void selectionChanged(SelectionEvent selectionEvent)
    {
        SelectionListener selectionlistener = getListener();
        if(selectionlistener != null)
            selectionlistener.selectionChanged(selectionEvent);
        else
            owner.removeSelectionListener(this);
    }

    /**
     * Returns null once the referent has been collected.
     */
    final SelectionListener getListener()
    {
        return (SelectionListener)reference.get();
    }

    @Override
    public String toString()
    {
        SelectionListener listener = getListener();
        if(listener != null)
            return (new StringBuilder("Weak[")).append(listener).append("]").toString();
        else
            return super.toString();
    }

    private WeakReference reference;
    AbstractSelection owner;
}
