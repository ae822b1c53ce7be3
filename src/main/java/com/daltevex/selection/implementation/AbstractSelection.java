/*
 * Base for selections that keeps a list of selection listeners and delivers events to them in
 * registration order. A listener may be registered plain or wrapped in
 * AbstractSelection$WeakSelectionListener. Removal accepts either the wrapper itself or the plain
 * listener it wraps. The list is copy-on-write, so firing walks a snapshot while listeners are
 * removed, including wrappers that remove themselves during delivery.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.Selection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractSelection implements Selection {

    public AbstractSelection() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addSelectionListener(SelectionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the listener, also when it was registered wrapped in a weak listener.
     */
    public void removeSelectionListener(SelectionListener listener) {
        synchronized (listeners) {
            if (listener instanceof AbstractSelection$WeakSelectionListener) {
                final boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                // Scans every entry, unwrapping weak wrappers, and keeps the last entry whose
                // listener equals the argument. Only that one entry is removed, so a listener
                // registered twice needs two calls.
                SelectionListener selectionlistener1 = null;
                for (Object listener1 : listeners) {
                    SelectionListener selectionlistener = (SelectionListener) listener1;
                    if (selectionlistener instanceof AbstractSelection$WeakSelectionListener) {
                        AbstractSelection$WeakSelectionListener weak = (AbstractSelection$WeakSelectionListener) selectionlistener;
                        selectionlistener = weak.getListener();
                    }
                    if (listener.equals(selectionlistener)) {
                        selectionlistener1 = (SelectionListener) listener1;
                    }
                }

                // When nothing matched, removing an unregistered listener changes nothing.
                if (selectionlistener1 != null) {
                    final boolean removed = listeners.remove(selectionlistener1);
                    assert removed : listener;
                }

            }
        }
    }

    protected void fireSelectionEvent(SelectionEvent selectionEvent) {
        for (Object listener1 : listeners) {
            SelectionListener selectionlistener = (SelectionListener) listener1;
            selectionlistener.selectionChanged(selectionEvent);
        }
    }

    private boolean enabled = true;
    private final List listeners = new CopyOnWriteArrayList();

}
