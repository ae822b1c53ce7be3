/*
 * Draws a range slider as a light-gray bar between the pixels of the two model values, with square
 * thumbs whose top-left corner sits on each value's pixel. updateLayout rewrites the thumb and
 * track rectangles in place from the model and the component size. It runs on construction, then
 * on every model change and every resize, the last two followed by a repaint. Only the track is
 * painted; the thumbs serve as hit areas for the mouse controller.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class RectangleSliderView extends JSliderView  {
    /**
     * The slider track.
     */
    protected Rectangle track;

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
     * Create a new <code>RectangleSliderView</code>.
     */
    public RectangleSliderView(RangeSliderModel model, int orientation) {
        // Fields are set and rectangles created before updateLayout, which reads the model and
        // mutates these instances in place.
        this.model = model;
        this.orientation = orientation;

        lowThumb = new Rectangle();
        highThumb = new Rectangle();
        track = new Rectangle();

        updateLayout();

        // The controller compares the dragged part with these rectangles by reference, so keeping
        // them in sync through in-place updates matters.
        model.addRangeListener(new RangeSliderListener() {
            @Override
            public void onRangeChanged(RangeSliderEvent ev) {
                updateLayout();
                repaint();
            }
        });
        
        addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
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
        graphics.setColor(Color.lightGray);
        // fillRect draws nothing for a negative width or height, which happens if the min value's
        // pixel passes the max value's.
        graphics.fillRect(track.x, track.y, track.width, track.height);
    }

    @Override
    public Dimension getMinimumSize() {
        // The scroll bar width, or 16 without that entry, is the thickness; the length is three
        // times it plus ten, or 48.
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
     * Both thumbs are squares of the component's thickness placed at their value's pixel, not
     * centred. Vertically the track spans from the max value's pixel to the min value's. Example:
     * 10 wide, 100 high, limits 0 to 100, values 20 and 80 give a high thumb of (0, 20, 10, 10), a
     * low thumb of (0, 80, 10, 10) and a track of (0, 20, 10, 60), whose top the high thumb
     * covers.
     */
    protected void updateLayout() {
        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension d = getSize();
            int w = d.width;
            int h = d.height;
            int offset;
            int size;
            offset = 0;
            size = getSize().width - offset;
            int wts = size;
            int lts = size;
            int htp = valueToPixel(model.getMinValue());
            int ltp = valueToPixel(model.getMaxValue());
            highThumb.setBounds(offset, ltp, size, wts);
            lowThumb.setBounds(offset, htp, size, lts);
            track.setBounds(0, ltp, getWidth(), htp - ltp);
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
            int lts = size;
            int htp = valueToPixel(model.getMinValue());
            int ltp = valueToPixel(model.getMaxValue());

            highThumb.setBounds(ltp, offset, wts, size);
            lowThumb.setBounds(htp, offset, lts, size);

            // Horizontally the track runs from the min value's pixel to the max value's: x 20 and
            // width 60 for values 20 and 80 on a 100-wide component. The low thumb covers its left
            // end.
            track.setBounds(htp, 0, ltp - htp, getHeight());
        }
    }

    /**
     * Linear, unclamped map over the whole height or width. Vertically the min limit maps to the
     * height and the max limit to 0.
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
        // Returns an offset from the min limit over the full length, so pixel 80 of height 100
        // with span 100 gives 20; callers add getMinLimit.
        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension d = getSize();
            int w = d.width;
            int h = d.height;

            double y = getHeight();
            return ((model.getMaxLimit() - model.getMinLimit()) * (y - position)) / y;
        }
        else {
            Dimension d = getSize();
            int w = d.width;
            int h = d.height;

            double x = getWidth();
            return ((model.getMaxLimit() - model.getMinLimit()) * position) / x;
        }
    }

    @Override
    public int getLength() {
        // Reports the full extent, matching the length valueToPixel uses.
        if (getOrientation() == SwingConstants.VERTICAL)
            return getHeight();
        else
            return getWidth();
    }

    @Override
    public Component toComponent() {
        return this;
    }
}
