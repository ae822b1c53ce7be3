package com.daltevex.interval;

/**
 * Listener to notify changes of an interval.
 */
public interface IntervalListener {

    /**
     * Notification of an interval event.
     *
     * @param e The event, holding the old and the new start, end and extent
     */
    void handleEvent(final IntervalEvent e);
}
