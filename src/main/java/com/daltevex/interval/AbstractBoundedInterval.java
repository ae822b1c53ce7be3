/*
 * Abstract base that joins ClosedInterval's start, end, extent and change events to the
 * BoundedInterval contract, leaving the minimum and maximum to subclasses.
 */
package com.daltevex.interval;

@SuppressWarnings({"PointlessArithmeticExpression", "PointlessBooleanExpression"})
public abstract class AbstractBoundedInterval extends ClosedInterval implements BoundedInterval {

    public AbstractBoundedInterval() {
        super();
    }
}
