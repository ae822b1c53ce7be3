package com.daltevex.hierarchy;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

	/**
	 * Provides an iterable using breadth-first (level order) traversal.
	 */
	public Iterable breadthFirst(Object root) {
		return new AbstractHierarchy$2(this, root);
	}

	/**
	 * Provides an iterable using postorder traversal, children before their parent.
	 */
	public Iterable postorder(Object root) {
		return new AbstractHierarchy$3(this, root);
	}

	@Override
	public void addHierarchyListener(HierarchyListener listener) {
		// Created on first use, so a deserialized hierarchy (the list is transient) takes listeners too.
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList();
		}
		listeners.add(listener);
	}

	@Override
	public void removeHierarchyListener(HierarchyListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Tells every listener about a change, unless the model is disabled.
	 */
	protected void fireHierarchyEvent(HierarchyEvent event) {
		if (enabled && listeners != null) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				((HierarchyListener) i.next()).hierarchyChanged(event);
			}
		}
	}

	@Override
	public String toString() {
		// Reports zero while the listener list is still null.
		return getClass().getName() + "[listeners=" + (listeners != null ? listeners.size() : 0) + "]";
	}
}
