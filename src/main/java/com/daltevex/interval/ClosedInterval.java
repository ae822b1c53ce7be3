/*
 * Stores an interval as start, end and extent. Each setter that changes something snapshots the
 * old values into an IntervalEvent, mutates, records the new values on that same event and then
 * fires it to the listeners kept by AbstractMutableInterval.
 */
package com.daltevex.interval;

public class ClosedInterval extends AbstractMutableInterval {
    private double start;
    private double end;
    private double extent;

    @Override
    public void setStart(final double start) {
        // Equal values fire nothing; nothing keeps start below end, so start 12 with end 10 gives
        // extent -2.
        if (this.start != start) {
            final IntervalEvent e = new IntervalEvent(this.start, this.end, this.extent);
            this.start = start;
            this.extent = this.end - this.start;
            e.update(this.start, this.end, this.extent);
            fireEvent(e);
        }
    }

    @Override
    public void setEnd(final double end) {
        if (this.end != end) {
            final IntervalEvent e = new IntervalEvent(this.start, this.end, this.extent);
            this.end = end;
            this.extent = this.end - this.start;
            e.update(this.start, this.end, this.extent);
            fireEvent(e);
        }
    }

    @Override
    public void setStartAndExtent(final double start, final double extent) {
        if (this.start != start || this.extent != extent) {
            final IntervalEvent e = new IntervalEvent(this.start, this.end, this.extent);
            this.start = start;
            this.extent = extent;
            // Here the end is derived instead, so start 2 with extent 8 gives end 10.
            this.end = this.start + this.extent;
            e.update(this.start, this.end, this.extent);
            fireEvent(e);
        }
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public double getExtent() {
        return extent;
    }

    @Override
    public String toString() {
        return "ClosedInterval{" +
            "start=" + start +
            ", end=" + end +
            ", extent=" + extent +
            '}';
    }
}
