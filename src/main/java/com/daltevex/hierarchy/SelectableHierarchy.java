package com.daltevex.hierarchy;

/**
 * A final ProxyHierarchy that is also a MutableHierarchy, declaring no members. It starts by
 * showing every node; {@link #setCondition} selects which are shown.
 */
public final class SelectableHierarchy extends ProxyHierarchy implements MutableHierarchy {

    public SelectableHierarchy(MutableHierarchy hierarchy) {
        super(hierarchy, new SelectableHierarchy$1());
    }
}
