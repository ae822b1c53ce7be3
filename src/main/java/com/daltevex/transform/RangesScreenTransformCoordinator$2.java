/*
 * Fires on changes to the second interval. While it adjusts the first, the shared updating flag
 * turns the first interval's resulting event into a no-op, so the two intervals do not update each
 * other back and forth.
 */
package com.daltevex.transform;

import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;

/**
 * Mirrors the relative extent of the second interval onto the first one.
 */
class RangesScreenTransformCoordinator$2 implements IntervalListener {

    RangesScreenTransformCoordinator coordinator;

    @Override
    public void intervalChanged(IntervalEvent intervalevent)
    {
        if(!coordinator.updating)
        {
            coordinator.updating = true;
            if(coordinator.secondInterval.getStart() == coordinator.secondInterval.getMinimum() && coordinator.secondInterval.getExtent() == coordinator.secondInterval.getMaximum() - coordinator.secondInterval.getMinimum())
            {
                coordinator.resetInterval(coordinator.firstInterval);
            } else
            {
                // Example: a second range of 0..200 with extent 50 gives ratio 0.25. A first range
                // of 0..40 with extent 40 then gives delta 40 - 10 = 30, which shrinks it to 10
                // around its centre.
                double ratio = coordinator.secondInterval.getExtent() / (coordinator.secondInterval.getMaximum() - coordinator.secondInterval.getMinimum());
                double delta = coordinator.firstInterval.getExtent() - (coordinator.firstInterval.getMaximum() - coordinator.firstInterval.getMinimum()) * ratio;
                coordinator.resizeInterval(coordinator.firstInterval, delta);
            }
            coordinator.updating = false;
        }
    }
}
