package com.daltevex.hierarchy;

/**
 * Listens to the proxy's hierarchy and lets the proxy refilter.
 */
class ProxyHierarchy$1 implements HierarchyListener {
	final ProxyHierarchy proxy;

	ProxyHierarchy$1(ProxyHierarchy proxy) {
		this.proxy = proxy;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent event) {
		proxy.hierarchyChanged();
	}
}
