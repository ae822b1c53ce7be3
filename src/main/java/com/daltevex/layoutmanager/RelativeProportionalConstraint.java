package com.daltevex.layoutmanager;

import java.awt.Component;

/**
 * The component fills a share of the room left over by the others.
 */
public class RelativeProportionalConstraint extends ProportionalConstraint {
    public RelativeProportionalConstraint() {
        this(0, 0, 0, 0);
    }

    public RelativeProportionalConstraint(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    @Override
    int size(Component component, boolean vertical, boolean minimum) {
        return -1;
    }

    @Override
    double weight() {
        return 1;
    }
}
