package com.daltevex.interval;

/**
 * A change of an interval: built with the old start, end and extent, then updated with the new ones.
 */
public class IntervalEvent {
    private final double oldStart;
    private final double oldEnd;
    private final double oldExtent;
    private double start;
    private double end;
    private double extent;

    public IntervalEvent(final double start, final double end, final double extent) {
        this.oldStart = this.start = start;
        this.oldEnd = this.end = end;
        this.oldExtent = this.extent = extent;
    }

    public void update(final double start, final double end, final double extent) {
        this.start = start;
        this.end = end;
        this.extent = extent;
    }

    @Override
    public String toString() {
        return "IntervalEvent{" + oldStart + ".." + oldEnd + " (" + oldExtent + ") -> " + start + ".." + end + " (" + extent + ")}";
    }
}
