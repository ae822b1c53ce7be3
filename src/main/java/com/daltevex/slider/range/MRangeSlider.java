/*
 * Draws a range as two icons placed along the x axis by a CoordinateAxisModel, with an optional
 * highlight between them. The axis world is set to the model's limits in the constructor and again
 * by a range listener. paintComponent sets the axis screen size to the current width before
 * mapping the min and max values to pixels. The thumb bounds are recomputed from the model on each
 * call and are used by the mouse handler for hit tests.
 */
package com.daltevex.slider.range;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;

public class MRangeSlider extends JComponent {
    private boolean highlighted;
    private Color highlightColor;

    private RangeSliderModel model;

    /**
     * Package-visible so the listener and the mouse handler can use it. Its screen size is updated
     * only in paintComponent, so conversions before the first paint use whatever size it already
     * had.
     */
    CoordinateAxisModel axisModel;

    private Icon minIcon;
    private Icon maxIcon;

    /**
     * The fraction of the free vertical space placed above each icon: 0 is the top edge and 1 the
     * bottom. Example: height 30, icon 16 and 0.5 give y = (int)(0.5*14) = 7.
     */
    private double thumbPosition;

    /**
     * Which part of the slider a drag moves.
     */
    enum Cursor {
        Min,
        Max,
        Range
    }

    /**
     * A slider on the model whose values the axis model places on the x axis; the axis world is
     * kept at the model's limits. thumbPosition (0..1) places the icons between the top and the
     * bottom edge.
     */
    public MRangeSlider(final RangeSliderModel model, final CoordinateAxisModel axisModel, final Icon minIcon, final Icon maxIcon, final double thumbPosition) {
        this.model = model;
        this.axisModel = axisModel;
        this.minIcon = minIcon;
        this.maxIcon = maxIcon;
        this.thumbPosition = thumbPosition;

        axisModel.setWorld(model.getMinLimit(), model.getMaxLimit());
        // The listener resets the axis world whenever the range changes, keeping pixel mapping
        // tied to the limits.
        model.addRangeListener(new MRangeSlider$1(this, model));

        final MRangeSlider$2 mouseHandler = new MRangeSlider$2(this, model);
        // One handler serves both press and drag, so the press state it stores carries into the
        // drags that follow.
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);

        final Graphics2D g2 = (Graphics2D) g;

        // The width must reach the axis before any worldToScreen call below, or the icons would
        // use the previous width.
        axisModel.setScreenSize(getSize().width);

        // The highlight is filled before the icons so the icons are drawn over it.
        if (highlighted && highlightColor != null) {
            setForeground(highlightColor);
            g2.fill(getHighlightBounds());
        }

        final int minX = axisModel.worldToScreen(model.getMinValue());
        final int maxX = axisModel.worldToScreen(model.getMaxValue());

        // The cast truncates toward zero, so fractional offsets round down for non-negative space.
        final int minY = (int) (thumbPosition * (getSize().height - minIcon.getIconHeight()));
        final int maxY = (int) (thumbPosition * (getSize().height - maxIcon.getIconHeight()));

        // The icon is centred on its value's pixel. Example: a value at pixel 120 with a 10-wide
        // icon starts at 115.
        minIcon.paintIcon(this, g, minX - minIcon.getIconWidth() / 2, minY);
        maxIcon.paintIcon(this, g, maxX - maxIcon.getIconWidth() / 2, maxY);
    }

    /**
     * Returns a new rectangle on each call that matches where paintComponent draws the icon, given
     * the same axis size.
     */
    final Rectangle getMinThumbBounds() {
        int x = axisModel.worldToScreen(model.getMinValue()) - minIcon.getIconWidth() / 2;
        int y = (int) (thumbPosition * (getSize().height - minIcon.getIconHeight()));
        return new Rectangle(x, y, minIcon.getIconWidth(), minIcon.getIconHeight());
    }

    final Rectangle getMaxThumbBounds() {
        int x = axisModel.worldToScreen(model.getMaxValue()) - maxIcon.getIconWidth() / 2;
        int y = (int) (thumbPosition * (getSize().height - maxIcon.getIconHeight()));
        return new Rectangle(x, y, maxIcon.getIconWidth(), maxIcon.getIconHeight());
    }

    /**
     * Spans from the min icon's centre to the max icon's centre. Example: 10-wide icons centred at
     * 50 and 150 have bounds x 45 and 145, giving x = 45+10-5 = 50 and width = 145-55+10 = 100.
     */
    private Rectangle getHighlightBounds() {
        final Rectangle minBounds = getMinThumbBounds();
        final Rectangle maxBounds = getMaxThumbBounds();
        return new Rectangle(
                minBounds.x + minBounds.width - minIcon.getIconWidth() / 2,
                minBounds.y,
                (maxBounds.x - (minBounds.x + minBounds.width) + maxIcon.getIconWidth()),
                minBounds.height
        );
    }

    @Override
    public Dimension getPreferredSize() {
        // Only the larger icon in each direction is counted; the width does not allow for the
        // distance between the thumbs.
        return new Dimension(Math.max(minIcon.getIconWidth(), maxIcon.getIconWidth()), Math.max(minIcon.getIconHeight(), maxIcon.getIconHeight()));
    }
}
