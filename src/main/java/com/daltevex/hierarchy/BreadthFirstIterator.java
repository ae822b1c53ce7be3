/*
 * Walks a hierarchy level by level from a start node. The queue holds child iterators in the order
 * their parents were visited. next takes one node from the front iterator and appends that node's
 * children at the back, so a whole depth is returned before the next.
 */
package com.daltevex.hierarchy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BreadthFirstIterator
    implements Iterator
{

    public BreadthFirstIterator(Hierarchy hierarchy1, Object obj)
    {
        List list;
        hierarchy = hierarchy1;
        list = new ArrayList(1);
        list.add(obj);
        queue = new BreadthFirstIterator$Queue(this);
        // Wrapping the start node in a one-element iterator sends the root down the same path as
        // every other node.
        queue.enqueue(list.iterator());
    }

    @Override
    public boolean hasNext()
    {
        if(!queue.isEmpty() && ((Iterator)queue.peek()).hasNext())
            return true;
        else
            return false;
    }

    @Override
    public Object next()
    {
        Iterator iterator = (Iterator)queue.peek();
        Object obj = iterator.next();
        Iterator iterator1 = hierarchy.getChildren(obj).iterator();
        // Spent iterators leave at once and only non-empty ones are queued, so hasNext checks the
        // front alone.
        if(!iterator.hasNext())
            queue.dequeue();
        if(iterator1.hasNext())
            queue.enqueue(iterator1);
        return obj;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    protected final BreadthFirstIterator$Queue queue;
    private final Hierarchy hierarchy;
}
