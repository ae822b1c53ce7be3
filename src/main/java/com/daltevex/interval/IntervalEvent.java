/*
 * Keeps an interval's start, end and extent from construction as the old values, while update
 * replaces only the current ones; toString shows each old value beside the current one.
 */
package com.daltevex.interval;

/**
 * Carries the interval's values before the change (given to the constructor) and after it (given
 * to update).
 */
public class IntervalEvent {
    private final double oldStart;
    private final double oldEnd;
    private final double oldExtent;
    private double start;
    private double end;
    private double extent;

    public IntervalEvent(final double start, final double end, final double extent) {
        this.oldStart = start;
        this.oldEnd = end;
        this.oldExtent = extent;
        // Until a later update, old and current values are equal.
        update(start, end, extent);
    }

    public void update(final double start, final double end, final double extent) {
        this.start = start;
        this.end = end;
        this.extent = extent;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[start=" + oldStart + "->" + start + ", end=" + oldEnd + "->" + end
            + ", extent=" + oldExtent + "->" + extent + "]";
    }
}
