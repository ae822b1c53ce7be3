/*
 * Shows the part of a hierarchy below a chosen root as a hierarchy of its own. Child queries pass
 * to the whole hierarchy, while getParent stops at the root. Events from the whole hierarchy are
 * re-sent to this one's listeners only when they concern nodes inside it.
 */
package com.daltevex.hierarchy;

import java.util.ArrayList;
import java.util.List;

public class SubHierarchy
	extends AbstractHierarchy
{
	public SubHierarchy(Hierarchy hierarchy, Object root) {
		this.hierarchy = hierarchy;
		this.root = root;
		hierarchy.addHierarchyListener(new SubHierarchy$1(this));
	}

	/**
	 * Hands on a change of the whole hierarchy when its parent node lies inside this sub-hierarchy; a
	 * change of structure above the root is told as a change of structure at the root.
	 */
	void hierarchyChanged(HierarchyEvent event) {
		if (isInside(event.getParent(), root)) {
			// The event is rebuilt with this hierarchy as its source, keeping type, parent, child
			// and index.
			fireHierarchyEvent(new HierarchyEvent(this, event.getType(), event.getParent(), event.getChild(), event.getIndex()));
		} else if (event.getType() == HierarchyEvent.Type.StructureChanged && isInside(root, event.getParent())) {
			fireHierarchyEvent(new HierarchyEvent(this, HierarchyEvent.Type.StructureChanged, root, null, -1));
		}
	}

	/**
	 * Walks upward through getParent, counting the node itself, so a null node is never inside;
	 * for R above A above B, isInside(B, R) is true after two steps.
	 */
	private boolean isInside(Object node, Object ancestor) {
		for (; node != null; node = hierarchy.getParent(node)) {
			if (node.equals(ancestor)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getParent(Object obj) {
		// Returning null at the root stops upward walks, such as path building, from leaving the
		// sub-hierarchy.
		return !obj.equals(root) ? hierarchy.getParent(obj) : null;
	}

	@Override
	public Iterable getChildren(Object obj) {
		return getChildList(obj);
	}

	@Override
	public List getChildList(Object obj) {
		assert obj != null;
		List list = new ArrayList();
		List list1 = hierarchy.getChildList(obj);
		assert list1 != null : "No children " + hierarchy.getClass();
		java.util.Iterator iterator2 = list1.iterator();
		do {
			if(!iterator2.hasNext())
				break;
			java.lang.Object obj1 = iterator2.next();
			// Any child equal to the root is left out of the list.
			if(isNotRoot(obj1))
				list.add(obj1);
		} while(true);

		return list;
	}

	@Override
	public Object getChild(Object obj, int i) {
		assert obj != null;
		List list = getChildList(obj);
		assert i >= 0 && i < list.size() : "No child " + hierarchy.getClass() + ", " + obj + ", " + i;
		// With assertions off, an index out of range yields null instead of an exception.
		return i >= 0 && i < list.size() ? list.get(i) : null;
	}

	@Override
	public int getChildCount(Object obj) {
		return getChildList(obj).size();
	}

	@Override
	public int getIndexOfChild(Object obj, Object obj1) {
		assert obj != null || obj == null && root.equals(obj1) : obj + ", " + obj1;
		// The root counts as index 0, even with the null parent the assert allows.
		if(root.equals(obj1)) {
			return 0;
		} else {
			int i = getChildList(obj).indexOf(obj1);
			assert i >= 0;
			return i;
		}
	}

	private boolean isNotRoot(Object obj) {
		if(!obj.equals(root))
			return true;
		else
			return false;
	}

	private Object root;
	protected Hierarchy hierarchy;
}
