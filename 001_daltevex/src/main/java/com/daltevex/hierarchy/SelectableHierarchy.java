package com.daltevex.hierarchy;

/**
 * A final ProxyHierarchy that is also a MutableHierarchy, declaring no members.
 */
public final class SelectableHierarchy extends ProxyHierarchy implements MutableHierarchy {
}
