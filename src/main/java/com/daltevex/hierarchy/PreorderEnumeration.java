/*
 * A depth-first preorder walk of a hierarchy using a stack of child iterators. Each node is
 * returned before its descendants, and pushing its children on top makes them come next.
 */
package com.daltevex.hierarchy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

final class PreorderEnumeration
    implements Iterator
{
    private final Hierarchy hierarchy;
    private final Stack stack;
    protected final Object start;

    public PreorderEnumeration(Hierarchy hierarchy1, Object obj)
    {
        hierarchy = hierarchy1;
        start = obj;
        List additionals = new ArrayList(1);
		additionals.add(obj);
		stack = new Stack();
		stack.push(additionals.iterator());
	}

    @Override
    public boolean hasNext()
    {
        if(!stack.empty() && ((Iterator) stack.peek()).hasNext()) {
			return true;
		} else {
			return false;
		}
    }

    @Override
    public Object next()
    {
        Iterator iterator = (Iterator) stack.peek();
        Object obj = iterator.next();
        Iterator iterator1 = hierarchy.getChildren(obj).iterator();
        // Popping the spent iterator before pushing the children keeps the top iterator never
        // exhausted, which hasNext relies on.
        if(!iterator.hasNext())
            stack.pop();
        if(iterator1.hasNext())
            stack.push(iterator1);
        return obj;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
