/*
 * Fires on changes to the first interval. The coordinator's updating flag blocks the event raised
 * by adjusting the second interval, so the change does not bounce back.
 */
package com.daltevex.transform;

import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;

/**
 * Mirrors the relative extent of the first interval onto the second one.
 */
class RangesScreenTransformCoordinator$1 implements IntervalListener {

    RangesScreenTransformCoordinator coordinator;

    @Override
    public void intervalChanged(IntervalEvent intervalevent)
    {
        if(!coordinator.updating)
        {
            coordinator.updating = true;
            if(coordinator.firstInterval.getStart() == coordinator.firstInterval.getMinimum() && coordinator.firstInterval.getExtent() == coordinator.firstInterval.getMaximum() - coordinator.firstInterval.getMinimum())
            {
                coordinator.resetInterval(coordinator.secondInterval);
            } else
            {
                // Example: a first range of 0..100 with extent 50 gives ratio 0.5. A second range
                // of 0..10 with extent 10 then gives delta 10 - 5 = 5, and resizeInterval shrinks
                // its extent to 5.
                double ratio = coordinator.firstInterval.getExtent() / (coordinator.firstInterval.getMaximum() - coordinator.firstInterval.getMinimum());
                double delta = coordinator.secondInterval.getExtent() - (coordinator.secondInterval.getMaximum() - coordinator.secondInterval.getMinimum()) * ratio;
                coordinator.resizeInterval(coordinator.secondInterval, delta);
            }
            coordinator.updating = false;
        }
    }
}
