package com.daltevex.hierarchy;

import java.lang.ref.WeakReference;

/**
 * A hierarchy listener implementation that avoids inhibiting garbage collection for listener objects that should be gc-able.
 */
class AbstractHierarchy$WeakHierarchyListener implements HierarchyListener {

    private final AbstractHierarchy owner;
    private WeakReference reference;

    AbstractHierarchy$WeakHierarchyListener(AbstractHierarchy owner, HierarchyListener listener) {
        this.owner = owner;
        this.reference = new WeakReference(listener);
    }

    /**
     * Hands the event on while the listener lives; once it is collected, this wrapper leaves the owner.
     */
    @Override
    public void hierarchyChanged(HierarchyEvent event) {
        HierarchyListener listener = getListener();
        if (listener != null) {
            listener.hierarchyChanged(event);
        } else {
            owner.removeHierarchyListener(this);
        }
    }

    private HierarchyListener getListener() {
        // Returns null once the referenced listener has been garbage collected.
        return (HierarchyListener)reference.get();
    }

	@Override
	public String toString() {
		HierarchyListener listener = getListener();
		// Falls back to Object's default text after the listener is collected.
		return listener != null ? "Weak[" + listener + "]" : super.toString();
	}
}
