/*
 * Shows the nodes of a SelectableHierarchy as a two-level hierarchy: every shown node, at any
 * depth, becomes a direct child of the root, in preorder. The list is built in the constructor and
 * rebuilt on each change of the selectable hierarchy. After each rebuild, a structure-changed
 * event at the root goes to this hierarchy's listeners.
 */
package com.daltevex.hierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FlatHierarchy extends AbstractHierarchy
{
	public FlatHierarchy(SelectableHierarchy selectable) {
		this.selectable = selectable;
		// Collecting before registering means the child list exists before any change can call
		// update.
		collect();
		selectable.addHierarchyListener(new FlatHierarchy$1(this));
	}

	/**
	 * Collects the shown nodes below the root, in preorder.
	 */
	private void collect() {
		List list = new ArrayList();
		Object root = selectable.getRoot();
		for (Iterator i = selectable.preorder(root).iterator(); i.hasNext();) {
			Object node = i.next();
			// Preorder yields the root first; the identity test skips just that object.
			if (node != root) {
				list.add(node);
			}
		}
		children = list;
	}

	/**
	 * Collects the nodes again after the selectable hierarchy changed, and tells the listeners.
	 */
	void update() {
		collect();
		fireHierarchyEvent(new HierarchyEvent(this, HierarchyEvent.Type.StructureChanged, getRoot(), null, -1));
	}

	@Override
	public Object getRoot() {
		return selectable.getRoot();
	}

	@Override
	public Object getParent(Object obj) {
		return selectable.getRoot();
	}

	@Override
	public Iterable getChildren(Object obj) {
		// Only the root has children; any other node answers as a leaf, and the methods below
		// follow the same rule.
		if(selectable.getRoot().equals(obj))
			return children;
		else
			return Collections.EMPTY_LIST;
	}

	@Override
	public List getChildList(Object obj) {
		if(selectable.getRoot().equals(obj))
			return children;
		else
			return Collections.EMPTY_LIST;
	}

	@Override
	public Object getChild(Object obj, int i) {
		if(selectable.getRoot().equals(obj))
			return children.get(i);
		else
			return null;
	}

	@Override
	public int getChildCount(Object obj) {
		if(selectable.getRoot().equals(obj))
			return children.size();
		else
			return 0;
	}

	@Override
	public int getIndexOfChild(Object obj, Object obj1) {
		if(selectable.getRoot().equals(obj))
			return children.indexOf(obj1);
		else
			return -1;
	}

	private List children;
	private SelectableHierarchy selectable;
}
