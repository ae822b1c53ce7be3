package com.daltevex.hierarchy;

class ProxyHierarchy$1 implements HierarchyListener {
	/**
	 * Declares nothing beyond an empty constructor.
	 */
	ProxyHierarchy$1() {
	}
}
