package com.daltevex.hierarchy;

import java.util.Iterator;
import java.util.List;

/**
 * This class provides an abstract implementation of {@link Hierarchy}'s common functionality.
 */
public abstract class AbstractHierarchy implements Hierarchy {

	/** The registered listeners. **/
	private transient List listeners;

	/** Is the model enabled? **/
	private boolean enabled = true;

	/**
	 * Provides an iterable using preorder traversal.
	 *
	 * @param root  the node to start from
	 * @return	  the iterable
	 */
	@Override
	public Iterable preorder(final Object root) {
		// Each iterator() call starts a fresh preorder walk from root, so the iterable can be
		// traversed more than once.
		return new Iterable() {
				@Override
				public Iterator iterator() {
					return new PreorderEnumeration(AbstractHierarchy.this, root);
				}
			};
	}

	@Override
	public String toString() {
		// Reports zero while the listener list is still null.
		return getClass().getName() + "[listeners=" + (listeners != null ? listeners.size() : 0) + "]";
	}
}
