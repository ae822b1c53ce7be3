/*
 * Draws a range slider as a colored fill between two triangular thumbs, each centred on one model
 * value. The constructor creates the rectangles once. updateLayout rewrites them in place from the
 * model values and the component size, and runs again whenever the model reports a range change or
 * the component is resized. paintComponent and the mouse controller both read these same rectangle
 * instances through the getters. valueToPixel and pixelToValue map between values and pixels along
 * the orientation axis, with values growing upward when vertical and rightward when horizontal.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ColoredCursorSliderView extends JSliderView  {

    /**
     * The slider track.
     */
    protected Rectangle track;

    /**
     * Size.
     */
    protected Rectangle bounds;

    /**
     * Orientation (1 is vertical).
     */
    private int orientation;

    /**
     * The model is needed only for retrieving the minimum and maximum values
     * for drawing the labels.
     */
    protected RangeSliderModel model;

    /**
     * The lower thumb.
     */
    protected Rectangle lowThumb;

    /**
     * The higher thumb.
     */
    protected Rectangle highThumb;

    /**
     * The gap between the two upper and lower thumbs.
     */
    protected Rectangle gap;

    /**
     * Show the lower thumb?
     */
    private boolean _low;

    /**
     * Show the higher thumb?
     */
    private boolean _high;

    /**
     * The color of the thumbs.
     */
    private Color thumbColor;

    /**
     * The fill color.
     */
    private Color fillColor;

    /**
     * Fill between the values with selection color?
     */
    private boolean fillCursors;

    /**
     * Create a new <code>ColoredCursorSliderView</code>.
     */
    public ColoredCursorSliderView(RangeSliderModel model, int orientation) {
        // The model and orientation are assigned and the rectangles created before updateLayout
        // runs, because it reads both and mutates the rectangles in place.
        this.model = model;
        this.orientation = orientation;

        lowThumb = new Rectangle();
        highThumb = new Rectangle();
        bounds = new Rectangle();
        track = new Rectangle();
        gap = new Rectangle();

        thumbColor = Color.lightGray;
        fillColor = Color.lightGray;
        // Both thumbs and the fill start enabled, and nothing else in this class changes these
        // flags.
        _high =
        _low =
        fillCursors = true;

        // If the component has no size yet, the thumbs get zero-size bounds here; the resize
        // listener below lays them out again once real bounds exist.
        updateLayout();

        // Every model change lays out again and repaints, so the thumb rectangles stay consistent
        // with the values the controller converts back from them.
        model.addRangeListener(new RangeSliderListener() {
            @Override
            public void onRangeChanged(RangeSliderEvent ev) {
                updateLayout();
                repaint();
            }
        });

        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent ev) {
                updateLayout();
                repaint();
            }
        });
    }

    @Override
    public RangeSliderModel getModel() {
        return model;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * The getters return the live rectangles, not copies. The mouse controller identifies the
     * dragged part by comparing these references, so updateLayout must keep mutating the same
     * instances rather than replacing them.
     */
    @Override
    public Rectangle getTrack() {
        return track;
    }

    @Override
    public Rectangle getLowThumb() {
        return lowThumb;
    }

    @Override
    public Rectangle getHighThumb() {
        return highThumb;
    }

    @Override
    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g2d = (Graphics2D)graphics;
        // With equal limits the span is zero and valueToPixel divides by it, so nothing beyond
        // super.paintComponent is drawn.
        if (model.getMaxLimit() != model.getMinLimit()) {
            if (fillCursors) {
                // Draw the filling
                graphics.setColor(fillColor);

                // The fill runs between the thumbs' horizontal centres over the lower half of the
                // height, or when vertical between their vertical centres over the right half of
                // the width. A negative extent makes fillRect draw nothing.
                if (getOrientation() == SwingConstants.VERTICAL) {
                    int y = (int)highThumb.getCenterY();
                    int y2 = (int)lowThumb.getCenterY();
                    g2d.fillRect(getWidth() / 2, y, getWidth() / 2, y2 - y);
                }
                else {
                    int x = (int)lowThumb.getCenterX();
                    int x2 = (int)highThumb.getCenterX();
                    g2d.fillRect(x, getHeight() / 2, x2 - x, getHeight() / 2);
                }
            }
            // Thumb directions: 1 left, 2 right, 3 top, 4 bottom
            if (getOrientation() == SwingConstants.VERTICAL) {
                // The high thumb is painted first, so the low thumb covers it where they overlap;
                // this matches the controller, which hit-tests the low thumb first.
                if (_high) {
                    // The origin is moved to the thumb's corner so paintThumb can draw in local
                    // coordinates from (0,0). It is then moved back so the next thumb and later
                    // painting use component coordinates again.
                    graphics.translate(highThumb.x, highThumb.y);
                    paintThumb(this, graphics, 2, new Rectangle(0, 0, highThumb.width, highThumb.height));
                    graphics.translate(-highThumb.x, -highThumb.y);
                }
                if (_low) {
                    graphics.translate(lowThumb.x, lowThumb.y);
                    paintThumb(this, graphics, 1, new Rectangle(0, 0, lowThumb.width, lowThumb.height));
                    graphics.translate(-lowThumb.x, -lowThumb.y);
                }
            }
            else {
                if (_high) {
                    graphics.translate(highThumb.x, highThumb.y);
                    paintThumb(this, graphics, 4, new Rectangle(0, 0, highThumb.width, highThumb.height));
                    graphics.translate(-highThumb.x, -highThumb.y);
                }
                if (_low) {
                    graphics.translate(lowThumb.x, lowThumb.y);
                    paintThumb(this, graphics, 3, new Rectangle(0, 0, lowThumb.width, lowThumb.height));
                    graphics.translate(-lowThumb.x, -lowThumb.y);
                }
            }
        }
    }

    /**
     * Draws a thumbColor triangle inside a w by h box and then a black outline. Directions 1 and 2
     * stack vertical strokes whose half-height grows by one per column; directions 3 and 4 stack
     * horizontal strokes that grow by one per row.
     */
    public void paintThumb(JSliderView view, Graphics graphics, int direction, Rectangle size) {
        int w = size.width;
        int h = size.height;

        if (direction == 1) {
            // For a 20 by 10 box, d = 5, x = 13 and y = 4. Columns 13 down to 9 get strokes from
            // y-i to y+i+1, a triangle with its apex at x that widens leftward. The outline is a
            // vertical line at column 8 and two diagonals meeting at (14, 5).
            int d = (h + 1) / 2;
            graphics.setColor(thumbColor);
            int x = (w + 1 - d) / 2 + d - 1 + 1;
            int y = h / 2 - 1;
            for (int i = 0; i < d; i++)
                graphics.drawLine(x - i, y - i, x - i, y + i + 1);
            graphics.setColor(Color.black);
            graphics.drawLine(x - d, y - d, x - d, y + d + 1);
            graphics.drawLine(x - d, y - d, x + 1, y + 1);
            graphics.drawLine(x - d, y + d + 1 + 1, x + 1, y + 1);
        }
        else if (direction == 2) {
            int d = (h + 1) / 2;
            graphics.setColor(thumbColor);
            int x = (w + 1 - d) / 2 + d - 1 + 1;
            int y = h / 2 - 1;
            for (int i = 0; i < d; i++)
                graphics.drawLine(x - i, y - i, x - i, y + i + 1);
            graphics.setColor(Color.black);
            graphics.drawLine(x - d, y - d, x - d, y + d + 1);
            graphics.drawLine(x - d, y - d, x + 1, y + 1);
            graphics.drawLine(x - d, y + d + 1 + 1, x + 1, y + 1);
        }
        else if (direction == 3) {
            // For a 10 by 20 box, d = 5, x = 4 and y = 15. Rows 15 up to 11 get strokes from x-i
            // to x+i+1, widening upward from the apex row. The outline is a horizontal line at row
            // 10 and two diagonals meeting at (5, 16).
            int d = (w + 1) / 2;
            graphics.setColor(thumbColor);
            int x = w / 2 - 1;
            int y = (h + 1 - d) / 2 + d + 1 + 1;
            for (int i = 0; i < d; i++)
                graphics.drawLine(x - i, y - i, x + i + 1, y - i);
            graphics.setColor(Color.black);
            graphics.drawLine(x - d, y - d, x + d + 1, y - d);
            graphics.drawLine(x - d, y - d, x + 1, y + 1);
            graphics.drawLine(x + d + 1 + 1, y - d, x + 1, y + 1);
        }
        else if (direction == 4) {
            int d = (w + 1) / 2;
            graphics.setColor(thumbColor);
            int x = w / 2 - 1;
            int y = (h + 1 - d) / 2 + d + 1 + 1;
            for (int i = 0; i < d; i++)
                graphics.drawLine(x - i, y - i, x + i + 1, y - i);
            graphics.setColor(Color.black);
            graphics.drawLine(x - d, y - d, x + d + 1, y - d);
            graphics.drawLine(x - d, y - d, x + 1, y + 1);
            graphics.drawLine(x + d + 1 + 1, y - d, x + 1, y + 1);
        }
    }

    @Override
    public Dimension getMinimumSize() {
        // The look-and-feel scroll bar width sets the thickness, and three times it plus ten sets
        // the length; for example 17 gives 17 by 61 vertically. The value is cast to Integer, so a
        // non-Integer entry throws ClassCastException.
        if (UIManager.get("ScrollBar.width") != null) {
            int s = (Integer)UIManager.get("ScrollBar.width");
            if (getOrientation() == SwingConstants.VERTICAL)
                return new Dimension(s, s * 3 + 10);
            else
                return new Dimension(s * 3 + 10, s);
        }
        else
            if (getOrientation() == SwingConstants.VERTICAL)
                return new Dimension(16, 16 * 3);
            else
                return new Dimension(16 * 3, 16);
    }
    
    /**
     * Each thumb is a square whose side is the component's thickness, centred on its value's pixel
     * by subtracting half the side. Example: vertical, 10 wide, 100 high, limits 0 to 100, values
     * 20 and 80. The high thumb becomes (0, 15, 10, 10), centred 20 pixels from the top, and the
     * low thumb (0, 75, 10, 10).
     */
    protected void updateLayout() {
        if (getOrientation() == SwingConstants.VERTICAL) {
            int offset;
            int size;
            offset = 0;
            size = getSize().width - offset;
            int hts = size;
            int lts = size / 2;
            // htp comes from the min value and positions lowThumb; ltp comes from the max value
            // and positions highThumb.
            int htp = valueToPixel(model.getMinValue()) - lts;
            int ltp = valueToPixel(model.getMaxValue()) - lts;
            highThumb.setBounds(offset, ltp, size, hts);
            lowThumb.setBounds(offset, htp, size, hts);
        }
        else {
            Dimension d = getSize();
            int w = d.width;
            int h = d.height;
            int offset;
            int size;
            offset = 0;
            size = getSize().height - offset;
            int wts = size;
            int lts = size / 2;
            int htp = valueToPixel(model.getMinValue()) - lts;
            int ltp = valueToPixel(model.getMaxValue()) - lts;

            highThumb.setBounds(ltp, offset, wts, size);
            lowThumb.setBounds(htp, offset, wts, size);
        }

        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension d = getSize();
            bounds.setBounds(0, 0, d.width - 0, d.height - 0);

            // Gap and track are the same span between the thumbs' inner edges, (0, 25, 10, 50) in
            // the example. When the thumbs overlap, the extent is negative; Rectangle.contains
            // then returns false, so the controller cannot grab the track.
            gap.setBounds(0, highThumb.y + highThumb.height, d.width, lowThumb.y - highThumb.y - highThumb.height);

            track.setBounds(0, highThumb.y + highThumb.height, d.width, lowThumb.y - highThumb.y - highThumb.height);
        }
        else {
            Dimension d = getSize();
            bounds.setBounds(0, 0, d.width - 0, d.height - 0);

            gap.setBounds(lowThumb.x + lowThumb.width, 0, highThumb.x - lowThumb.x - lowThumb.width, d.height);

            track.setBounds(lowThumb.x + lowThumb.width, 0, highThumb.x - lowThumb.x - lowThumb.width, d.height);
        }
    }

    /**
     * Maps a value linearly to a pixel without clamping. Vertically the min limit maps to the
     * height and the max limit to 0, so value 20 of 0 to 100 at height 100 gives 80. Horizontally
     * the min limit maps to 0 and the max limit to the width.
     */
    public int valueToPixel(double value) {
        if (getOrientation() == SwingConstants.VERTICAL) {
            // 0 at bottom, max at top
            double y = getHeight();
            double div = model.getMaxLimit() - model.getMinLimit();
            return (int)Math.round(y * (div - (value - model.getMinLimit())) / div);

        }
        else {
            // 0 at left, max at right
            double x = getWidth();
            double div = model.getMaxLimit() - model.getMinLimit();
            return (int)Math.round(x * (value - model.getMinLimit()) / div);
        }
    }

    @Override
    public double pixelToValue(int position) {
        // Returns an offset from the min limit rather than an absolute value, so callers add
        // getMinLimit. It inverts valueToPixel apart from rounding: pixel 80 at height 100 with
        // span 100 gives 20. A zero length divides by zero and yields an infinite or NaN result.
        if (getOrientation() == SwingConstants.VERTICAL) {
            double y = getSize().height;
            return ((model.getMaxLimit() - model.getMinLimit()) * (y - position)) / y;
        }
        else {
            double x = getSize().width;
            return ((model.getMaxLimit() - model.getMinLimit()) * position) / x;
        }
    }
    
    @Override
    public int getLength() {
        // Reports the full height or width, the same extent valueToPixel spreads the values over.
        Dimension d = getSize();
        int w = d.width;
        int h = d.height;
        
        if (getOrientation() == SwingConstants.VERTICAL)
            return h;
        else
            return w;
    }

    @Override
    public Component toComponent() {
        return this;
    }
}
