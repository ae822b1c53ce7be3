package com.daltevex.hierarchy;

import java.lang.ref.WeakReference;

/**
 * A hierarchy listener implementation that avoids inhibiting garbage collection for listener objects that should be gc-able.
 */
class AbstractHierarchy$WeakHierarchyListener implements HierarchyListener {

    private WeakReference reference;
    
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
