package com.daltevex.hierarchy;

/**
 * Adds the MutableHierarchy type to ProxyHierarchy without declaring new members.
 */
public class MutableProxyHierarchy
    extends ProxyHierarchy
    implements MutableHierarchy
{
}
