/*
 * Holds a single-selection listener only through a weak reference, so registering it does not keep
 * it reachable. Events reach the listener until the garbage collector clears it. After that, the
 * next event makes the wrapper ask its owner to remove it, so cleanup happens lazily, on delivery.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.SingleSelectionListener;

import java.lang.ref.WeakReference;

class AbstractMutableSingleSelection$WeakSingleSelectionListener implements SingleSelectionListener {

    private WeakReference reference;

    AbstractMutableSingleSelection$WeakSingleSelectionListener(SingleSelectionListener listener, AbstractMutableSingleSelection owner)
    {
        reference = new WeakReference(listener);
        this.owner = owner;
    }

    /**
     * Forwards the event while the wrapped listener is alive, otherwise unregisters itself.
     */
    @Override
    public void valueChanged(SingleSelectionEvent changeevent)
    {
        // Read the referent once into a local so it cannot be cleared between the null check and
        // the call.
        SingleSelectionListener singleselectionlistener = getListener();
        if(singleselectionlistener != null)
            singleselectionlistener.valueChanged(changeevent);
        else
            owner.removeSingleSelectionListener(this);
    }

    private SingleSelectionListener getListener()
    {
        return (SingleSelectionListener)reference.get();
    }

    @Override
    public String toString()
    {
        SingleSelectionListener listener = getListener();
        if(listener != null)
            return (new StringBuilder("Weak[")).append(listener).append("]").toString();
        else
            return super.toString();
    }

    AbstractMutableSingleSelection owner;
}
