/*
 * Stores rendering hints and notifies listeners after each setHint. Listeners are held only
 * weakly, through WeakHintsListener wrappers, and a wrapper whose listener has been collected
 * removes itself on the next change.
 */
package com.daltevex.util.rendering;

import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rendering hints.
 */
public class DefaultRenderingHints implements RenderingHintsModel {

    /**
     * Constructor.
     */
    public DefaultRenderingHints() {
        this.hints = new RenderingHints(new HashMap());
        // The copy-on-write list lets a wrapper remove itself during fireChange's iteration
        // without a ConcurrentModificationException.
        this.listeners = new CopyOnWriteArrayList();
    }

    public void setHint(RenderingHints.Key key, Object value) {
        // An event fires even when the value is unchanged; changes made directly on the object
        // from getHints fire none.
        hints.put(key, value);

        fireChange(new HintsChangeEvent(this, this));
    }

    public RenderingHints getHints() {
        return hints;
    }

    public void addListener(HintsChangeListener listener) {
        WeakHintsListener wrapper = new WeakHintsListener(this, listener);
        wrappers.put(listener, wrapper);
        listeners.add(wrapper);
    }

    /**
     * The wrapper stored by addListener is not the listener passed in here, so it is looked up first.
     */
    public void removeListener(HintsChangeListener listener) {
        Object wrapper = wrappers.remove(listener);
        // When a wrapper passes itself, the map lookup finds nothing and the wrapper is removed
        // directly.
        listeners.remove(wrapper != null ? wrapper : listener);
    }

    private void fireChange(HintsChangeEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            HintsChangeListener listener = (HintsChangeListener)i.next();
            listener.onHintsChanged(event);
        }
    }

    private RenderingHints hints;
    private final List listeners;
    /**
     * Weak keys let a listener be collected while its entry is here; the wrapper value refers to
     * the listener only weakly.
     */
    private final Map wrappers = new WeakHashMap();

}
