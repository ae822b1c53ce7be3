package com.daltevex.hierarchy;

/**
 * Adds the MutableHierarchy type to ProxyHierarchy without declaring new members; inserts and
 * removals go to the mutable hierarchy behind it.
 */
public class MutableProxyHierarchy
    extends ProxyHierarchy
    implements MutableHierarchy
{
    public MutableProxyHierarchy(MutableHierarchy hierarchy, Condition condition) {
        super(hierarchy, condition);
    }
}
