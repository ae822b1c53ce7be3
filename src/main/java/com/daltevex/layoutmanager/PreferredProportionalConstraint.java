/*
 * Sizes a component along the layout axis by its preferred size, or its minimum size when a
 * minimum layout is asked for.
 */
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Dimension;

/**
 * The component takes its preferred size along the axis.
 */
public class PreferredProportionalConstraint extends ProportionalConstraint {
    public PreferredProportionalConstraint() {
        this(0, 0, 0, 0);
    }

    public PreferredProportionalConstraint(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    @Override
    int size(Component component, boolean vertical, boolean minimum) {
        final Dimension d = minimum ? component.getMinimumSize() : component.getPreferredSize();
        // Height in a vertical layout, width in a horizontal one.
        return vertical ? d.height : d.width;
    }
}
