/*
 * Walks a hierarchy recursively so that each node comes after all of its descendants. Each
 * instance owns one node and drains one nested enumeration per child in turn. It then returns its
 * own node and sets current to null, which ends hasNext.
 */
package com.daltevex.hierarchy;

import java.util.Collections;
import java.util.Iterator;

final class PostorderEnumeration
    implements Iterator
{
    protected final Iterator children;
    protected Object current;
    protected Iterator subEnumeration;
    private final Hierarchy hierarchy;

    public PostorderEnumeration(Hierarchy hierarchy1, Object obj)
    {
        hierarchy = hierarchy1;
        current = obj;
        // A hierarchy that returns null children is reported on standard error and treated as a
        // leaf.
        Iterable iterable = hierarchy1.getChildren(current);
        if(iterable == null)
        {
            System.err.println((new StringBuilder("No children for ")).append(current).toString());
            children = Collections.EMPTY_LIST.iterator();
        } else
        {
            children = iterable.iterator();
        }
        subEnumeration = Collections.EMPTY_LIST.iterator();
    }

    @Override
    public boolean hasNext()
    {
        return current != null;
    }

    @Override
    public Object next()
    {
        Object result;
        if(subEnumeration.hasNext())
        {
            result = subEnumeration.next();
        } else if(children.hasNext())
        {
            // A child's enumeration is built only after the previous child's is drained, so each
            // child list is read just before it is needed.
            subEnumeration = new PostorderEnumeration(hierarchy, children.next());
            result = subEnumeration.next();
        } else
        {
            result = current;
            current = null;
        }

        return result;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
