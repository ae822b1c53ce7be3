/*
 * An iterable whose every iterator call starts a fresh breadth-first walk from the stored root, so
 * it can be iterated repeatedly.
 */
package com.daltevex.hierarchy;

import java.util.Iterator;

class AbstractHierarchy$2
    implements Iterable
{
    private Object root;
    AbstractHierarchy hierarchy;

    @Override
    public Iterator iterator()
    {
        return new BreadthFirstIterator(hierarchy, root);
    }

    AbstractHierarchy$2(AbstractHierarchy hierarchy, Object root)
    {
        this.hierarchy = hierarchy;
        this.root = root;
    }
}
