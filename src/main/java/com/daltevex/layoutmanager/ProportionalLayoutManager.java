/*
 * Places a container's children one after another along one axis, in component order.
 * layoutContainer works in two passes: it first sums the fixed sizes, leading and trailing insets
 * and weights, then gives each negative-size component its weight's share of the spare room and
 * sets bounds, stretching each component across the axis less its own insets. Constraints are kept
 * in a map keyed by component. The preferred and minimum sizes add up the sizes along the axis and
 * take the largest size across it.
 */
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out in a row or a column. Fixed and preferred components get their size, the
 * relative ones share what is left by weight; across the axis every component fills the container.
 * A component added without a constraint fills a share.
 */
public abstract class ProportionalLayoutManager implements LayoutManager2 {
    private final boolean vertical;

    private final Map<Component, ProportionalConstraint> constraints = new HashMap<Component, ProportionalConstraint>();

    protected ProportionalLayoutManager(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * A component without a stored constraint gets a new relative one on each lookup, with weight
     * 1 and zero insets; it is not stored.
     */
    private ProportionalConstraint constraintOf(Component c) {
        final ProportionalConstraint constraint = constraints.get(c);
        return constraint != null ? constraint : new RelativeProportionalConstraint();
    }

    /**
     * Any other constraint object, null included, is ignored and leaves the map unchanged.
     */
    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof ProportionalConstraint) {
            constraints.put(comp, (ProportionalConstraint) constraint);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public void layoutContainer(Container parent) {
        final Insets in = parent.getInsets();
        // Both lengths exclude the container's own insets.
        final int along = (vertical ? parent.getHeight() - in.top - in.bottom : parent.getWidth() - in.left - in.right);
        final int across = (vertical ? parent.getWidth() - in.left - in.right : parent.getHeight() - in.top - in.bottom);
        final Component[] components = parent.getComponents();
        int used = 0;
        double weights = 0;
        for (Component c : components) {
            final ProportionalConstraint pc = constraintOf(c);
            // A negative size counts as zero here, so relative components take no fixed room,
            // though their insets still do.
            used += Math.max(0, pc.size(c, vertical, false)) + before(pc) + after(pc);
            weights += pc.weight();
        }
        // Clamped at zero: when fixed sizes overflow, relative components get no room. For
        // example, along 300 with one fixed 100 and two relative components gives spare 200, and
        // each relative one gets round(200 * 1 / 2) = 100.
        final int spare = Math.max(0, along - used);
        int position = vertical ? in.top : in.left;
        for (Component c : components) {
            final ProportionalConstraint pc = constraintOf(c);
            int size = pc.size(c, vertical, false);
            if (size < 0) {
                // Each share is rounded on its own, so the shares can differ from spare by a pixel
                // or so: spare 100 over three equal weights gives 33 each, 99 in all.
                size = weights > 0 ? (int) Math.round(spare * pc.weight() / weights) : 0;
            }
            position += before(pc);
            final Insets ci = pc.getInsets();
            if (vertical) {
                // Across the axis the size is the container's inner length less the component's
                // insets, never below zero.
                c.setBounds(in.left + ci.left, position, Math.max(0, across - ci.left - ci.right), size);
            } else {
                c.setBounds(position, in.top + ci.top, size, Math.max(0, across - ci.top - ci.bottom));
            }
            position += size + after(pc);
        }
    }

    private int before(ProportionalConstraint pc) {
        return vertical ? pc.getInsets().top : pc.getInsets().left;
    }

    private int after(ProportionalConstraint pc) {
        return vertical ? pc.getInsets().bottom : pc.getInsets().right;
    }

    private Dimension layoutSize(Container parent, boolean minimum) {
        int along = 0;
        int across = 0;
        for (Component c : parent.getComponents()) {
            final ProportionalConstraint pc = constraintOf(c);
            final Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
            final int size = pc.size(c, vertical, minimum);
            final Insets ci = pc.getInsets();
            // Relative components have no fixed size, so their preferred or minimum size along the
            // axis is counted instead.
            along += (size >= 0 ? size : (vertical ? d.height : d.width)) + before(pc) + after(pc);
            across = Math.max(across, vertical ? d.width + ci.left + ci.right : d.height + ci.top + ci.bottom);
        }
        final Insets in = parent.getInsets();
        return vertical ? new Dimension(across + in.left + in.right, along + in.top + in.bottom)
                : new Dimension(along + in.left + in.right, across + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    /**
     * No maximum is set in either direction.
     */
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Nothing is cached between calls, so there is nothing to clear.
     */
    public void invalidateLayout(Container target) {
    }
}
