package com.daltevex.transform;

import com.daltevex.interval.MutableBoundedInterval;

public class RangesScreenTransformCoordinator {

    /**
     * Keeps both intervals at the same extent relative to their bounds, whichever of them changes.
     */
    public RangesScreenTransformCoordinator(MutableBoundedInterval firstInterval, MutableBoundedInterval secondInterval) {
        this.firstInterval = firstInterval;
        this.secondInterval = secondInterval;
        final RangesScreenTransformCoordinator$1 firstListener = new RangesScreenTransformCoordinator$1();
        firstListener.coordinator = this;
        firstInterval.addListener(firstListener);
        final RangesScreenTransformCoordinator$2 secondListener = new RangesScreenTransformCoordinator$2();
        secondListener.coordinator = this;
        secondInterval.addListener(secondListener);
    }

    /**
     * Shrinks the extent by the given amount around its centre, keeping it within the bounds.
     */
    final void resizeInterval(MutableBoundedInterval mutableBoundedInterval, double delta) {
        // A positive delta shrinks the interval around its centre and a negative one grows it:
        // start 10, extent 20, delta 4 gives start 12, extent 16.
        double start = mutableBoundedInterval.getStart() + delta / 2.0;
        double extent = mutableBoundedInterval.getExtent() - delta;
        if (start < mutableBoundedInterval.getMinimum())
            start = mutableBoundedInterval.getMinimum();
        // The maximum check runs last, so it wins when both bounds are crossed.
        if (start + extent > mutableBoundedInterval.getMaximum())
            start = mutableBoundedInterval.getMaximum() - extent;
        mutableBoundedInterval.setStartAndExtent(start, extent);
    }

    /**
     * Makes the interval cover its whole range.
     */
    final void resetInterval(MutableBoundedInterval mutableBoundedInterval) {
        mutableBoundedInterval.setStartAndExtent(mutableBoundedInterval.getMinimum(), mutableBoundedInterval.getMaximum() - mutableBoundedInterval.getMinimum());
    }

    MutableBoundedInterval firstInterval;
    MutableBoundedInterval secondInterval;
    /**
     * Set while one listener adjusts the other interval, so the resulting event does not bounce
     * back.
     */
    boolean updating;
}
