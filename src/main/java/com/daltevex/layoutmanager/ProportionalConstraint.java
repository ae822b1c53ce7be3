package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Insets;

/**
 * Says how much room a component takes along the axis of a proportional layout, and the insets
 * around it (top, left, bottom, right).
 */
public abstract class ProportionalConstraint {
    private final Insets insets;

    protected ProportionalConstraint(int top, int left, int bottom, int right) {
        insets = new Insets(top, left, bottom, right);
    }

    public Insets getInsets() {
        return insets;
    }

    /** Size along the axis; negative for a share of the spare room. */
    abstract int size(Component component, boolean vertical, boolean minimum);

    /** Share of the spare room; only for negative sizes. */
    double weight() {
        return 0;
    }
}
