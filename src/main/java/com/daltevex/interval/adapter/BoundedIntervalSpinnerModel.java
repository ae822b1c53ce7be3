/*
 * Adapts one end of a MutableBoundedInterval to a Swing SpinnerNumberModel. Reads come straight
 * from the interval. Writes are clamped into its bounds and applied in a single setStartAndExtent
 * call, and the interval's own change events drive fireStateChanged so that attached spinners
 * refresh.
 */
package com.daltevex.interval.adapter;

import com.daltevex.interval.MutableBoundedInterval;

import javax.swing.SpinnerNumberModel;

/**
 * A SpinnerModel for BoundedIntervals. The spinner model can be attached to the start or end value of the
 * interval.
 */
public class BoundedIntervalSpinnerModel extends SpinnerNumberModel {
    private MutableBoundedInterval interval;
    boolean adjusting;
    /**
     * Null until setStepSize is called; until then getStepSize derives a step from the interval's
     * range.
     */
    private Number stepSize;

    /**
     * Which end of the interval a spinner model edits.
     */
    public enum Type {
        StartValue,
        EndValue
    }

    /**
     * Type of value of this instance.
     */
    private Type type;

    /**
     * Every change of the interval is passed on to the spinner; values the spinner sends back
     * while that runs are dropped.
     */
    public BoundedIntervalSpinnerModel(final MutableBoundedInterval interval, final Type type) {
        this.interval = interval;
        this.type = type;
        interval.addListener(e -> {
            // The finally block lowers the flag even when a change listener throws; otherwise
            // every later setValue would be ignored.
            adjusting = true;
            try {
                fireStateChanged();
            } finally {
                adjusting = false;
            }
        });
    }

    public Object getValue() {
        if (interval != null) {
            switch (type) {
                case StartValue:
                    return new Double(interval.getStart());
                case EndValue:
                    // The end is computed as start plus extent rather than read with getEnd.
                    return new Double(interval.getStart() + interval.getExtent());
            }
        }
        return null;
    }

    public void setValue(final Object value) {
        if (!adjusting) {
            if (!(value instanceof Number)) {
                throw new IllegalArgumentException();
            }

            double start = 0;
            double extent = 0;

            switch (type) {
                case StartValue:
                    start = ((Number)value).doubleValue();
                    // Moving the start keeps the current end: with start 20 and extent 30 (end
                    // 50), a new start of 60 gives extent -10, which is later clamped to 0.
                    extent = interval.getStart() + interval.getExtent() - start;
                    break;
                case EndValue:
                    start = interval.getStart();
                    extent = ((Number)value).doubleValue() - start;
                    break;
            }

            // Clamps start into [minimum, maximum], then raises extent to at least 0, then
            // shortens it so the end stays within maximum; with bounds 0..100 and start 20, an end
            // of 120 becomes extent 80.
            if (start < interval.getMinimum()) {
                start = interval.getMinimum();
            }

            if (start > interval.getMaximum()) {
                start = interval.getMaximum();
            }

            if (extent < 0) {
                extent = 0;
            }
            
            if (start + extent > interval.getMaximum()) {
                extent = interval.getMaximum() - start;
            }

            interval.setStartAndExtent(start, extent);
        }
    }

    @Override
    public Number getStepSize() {
        if (stepSize != null) {
            return stepSize;
        }

        // The default step is one hundredth of a power of ten, with log10 of the range truncated
        // toward zero: range 250 gives 10^2/100 = 1, and range 0.5 gives 10^0/100 = 0.01.
        return Math.pow(10, (int)Math.log10(interval.getMaximum() - interval.getMinimum())) / 100d;
    }

    @Override
    public void setStepSize(Number number) {
        // Kept here because the overridden getStepSize reads only this field and never the value
        // passed to the superclass.
        stepSize = number.doubleValue();

        super.setStepSize(number);
    }

    @Override
    public Comparable getMinimum() {
        return new Double(interval.getMinimum());
    }

    @Override
    public Comparable getMaximum() {
        return new Double(interval.getMaximum());
    }

    public Object getNextValue() {
        if (interval != null) {
            switch (type) {
                case StartValue:
                    return nextValue(interval.getStart());
                case EndValue:
                    return nextValue(interval.getStart() + interval.getExtent());
            }
        }
        return null;
    }

    public Object getPreviousValue() {
        if (interval != null) {
            switch (type) {
                case StartValue:
                    return previousValue(interval.getStart());
                case EndValue:
                    return previousValue(interval.getStart() + interval.getExtent());
            }
        }
        return null;
    }

    private Object nextValue(final double value) {
        // Snaps the value to the step grid before stepping, so with step 1 a value of 4.6 rounds
        // to 5 and returns 6; a step past the maximum returns the maximum itself.
        double rounded = Math.round(value / getStepSize().doubleValue()) * getStepSize().doubleValue();
        if (rounded + getStepSize().doubleValue() <= interval.getMaximum()) {
            return rounded + getStepSize().doubleValue();
        } else {
            return interval.getMaximum();
        }
    }

    private Object previousValue(final double value) {
        double rounded = Math.round(value / getStepSize().doubleValue()) * getStepSize().doubleValue();
        if (rounded - getStepSize().doubleValue() > interval.getMinimum()) {
            return rounded - getStepSize().doubleValue();
        } else {
            return interval.getMinimum();
        }
    }
}
