/*
 * Read access to a tree of arbitrary node objects, addressed by parent and child index, with
 * preorder iteration and change listeners; it is Serializable through its supertype.
 */
package com.daltevex.hierarchy;

import java.io.Serializable;
import java.util.List;

/**
 * A tree-like structure of nodes.
 */
public interface Hierarchy extends Serializable {

	Object getRoot();

	Object getParent(Object object);

	Iterable getChildren(Object object);

	List getChildList(Object object);

	Object getChild(Object object, int index);

	int getChildCount(Object object);

	int getIndexOfChild(Object object, Object object2);

	Iterable preorder(Object object);

	void addHierarchyListener(HierarchyListener listener);

	void removeHierarchyListener(HierarchyListener listener);

}
