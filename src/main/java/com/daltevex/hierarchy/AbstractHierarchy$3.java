/*
 * An iterable handing out a fresh postorder walk from the stored root per iterator call, each node
 * after its descendants.
 */
package com.daltevex.hierarchy;

import java.util.Iterator;

class AbstractHierarchy$3 implements Iterable {
	private Object root;
	AbstractHierarchy hierarchy;

	AbstractHierarchy$3(AbstractHierarchy hierarchy, Object root) {
		this.hierarchy = hierarchy;
		this.root = root;
	}

	@Override
	public Iterator iterator() {
		return new PostorderEnumeration(hierarchy, root);
	}
}
