/*
 * A condition that accepts every node, so nothing is filtered.
 */
package com.daltevex.hierarchy;

class SelectableHierarchy$1
    implements Condition
{

    SelectableHierarchy$1()
    {
        super();
    }

    @Override
    public boolean accept(Object obj)
    {
        return true;
    }
}
