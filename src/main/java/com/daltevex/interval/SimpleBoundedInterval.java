/*
 * Adds fixed minimum and maximum bounds to ClosedInterval; the constructor stores them first and
 * then spans the whole range, so (2, 10) starts at 2 with extent 8.
 */
package com.daltevex.interval;

public class SimpleBoundedInterval extends AbstractBoundedInterval implements MutableBoundedInterval {
    private double minimum;
    private double maximum;

    /**
     * The interval starts out covering its whole range.
     */
    public SimpleBoundedInterval(final double minimum, final double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        setStartAndExtent(minimum, maximum - minimum);
    }

    public double getMinimum() {
        return this.minimum;
    }

    public double getMaximum() {
        return this.maximum;
    }


}
