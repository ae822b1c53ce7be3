/*
 * Iterator that yields the selection's value at most once, and starts exhausted when nothing is
 * selected. next reads the value at call time rather than at construction; remove is unsupported.
 */
package com.daltevex.selection.implementation;

import java.util.Iterator;

/**
 * Iterates over the single selected value, if there is one.
 */
class SimpleSingleSelection$1 implements Iterator {

    boolean consumed;
    final SimpleSingleSelection selection;

    SimpleSingleSelection$1(SimpleSingleSelection selection) {
        this.selection = selection;
        consumed = !selection.hasSelection();
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        consumed = true;
        return selection.getValue();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
