/*
 * Draws a range slider as a light-gray trapezoid: one edge covers the selected range and the
 * opposite edge covers the whole usable range. The two thumbs sit end to end around the selection.
 * One thumb length is reserved at each end, so valueToPixel, pixelToValue and getLength work on
 * the component length minus two thicknesses. The track between the thumbs' inner edges is
 * therefore exactly as long as the distance between the two values' pixels. Only the trapezoid is
 * painted.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class TrapezoidSliderView extends JSliderView {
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
     * Create a new <code>TrapezoidSliderView</code>.
     */
    public TrapezoidSliderView(RangeSliderModel model, int orientation) {
        this.model = model;
        this.orientation = orientation;

        lowThumb = new Rectangle();
        highThumb = new Rectangle();
        bounds = new Rectangle();
        track = new Rectangle();
        gap = new Rectangle();

        // Runs after the fields are set, since it reads the model and mutates the rectangles in
        // place. If the component is not sized yet, the resize listener below corrects the layout.
        updateLayout();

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

    /**
     * Returns the live rectangle; the controller identifies the dragged part by comparing against
     * these references.
     */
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

		    if (model.getMaxLimit() == model.getMinLimit())
		    {
		        // Nothing to draw if min == max
		    }
			else
			{
                Polygon trapezoid = new Polygon();

                graphics.setColor(Color.lightGray);

				// Vertically the left edge spans the track, and the right edge runs from one thumb
				// length below the top to one thumb length above the bottom. For example, 10 wide,
				// 120 high, limits 0 to 100 and values 20 and 80 give the points (0,30), (0,90),
				// (10,110), (10,10).
				if (getOrientation() == SwingConstants.VERTICAL)
				{
				    trapezoid.addPoint(track.x, track.y);
                    trapezoid.addPoint(track.x, track.y + track.height);
                    trapezoid.addPoint(bounds.x + track.width, bounds.y + bounds.height - highThumb.height);
                    trapezoid.addPoint(bounds.x + track.width, bounds.y + lowThumb.height);
                }
				else
 				{
 					// Horizontally the top edge spans the track and the bottom edge spans the
 					// usable range; gap.y is 0 like track.y. At 120 by 10 with values 20 and 80,
 					// the points are (30,0), (90,0), (110,10), (10,10).
 					trapezoid.addPoint(track.x, track.y);
                    trapezoid.addPoint(track.x + track.width, track.y);
                    trapezoid.addPoint(bounds.x + bounds.width - highThumb.width, track.y + track.height);
                    trapezoid.addPoint(bounds.x + lowThumb.width, gap.y + track.height);
				}
                graphics.fillPolygon(trapezoid);
            }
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
     * Vertically the high thumb starts at its value's pixel and the low thumb one thumb length
     * past its own. Whenever the min value does not exceed the max value, pixel(min) is at or
     * below pixel(max), so the thumbs cannot overlap.
     */
    protected void updateLayout() {
        if (getOrientation() == SwingConstants.VERTICAL) {
            int offset;
            int size;
            offset = 0;
            size = getWidth() - offset;
            int hts = size;
            int lts = size;
            // With 10 wide, 120 high, limits 0 to 100 and values 20 and 80, the usable length is
            // 100. The high thumb becomes (0, 20, 10, 10) and the low thumb (0, 90, 10, 10).
            int htp = hts + valueToPixel(model.getMinValue());
            int ltp = valueToPixel(model.getMaxValue());
            highThumb.setBounds(offset, ltp, size, hts);
            lowThumb.setBounds(offset, htp, size, lts);
        }
        else {
            int offset;
            int size;
            offset = 0;
            size = getHeight() - offset;
            int lts = size;
            int htp = valueToPixel(model.getMinValue());
            // Horizontally the extra thumb length goes on the high thumb, since values grow
            // rightward. Values 20 and 80 on a 120 by 10 component put the low thumb at x 20 and
            // the high thumb at x 90.
            int ltp = lts + valueToPixel(model.getMaxValue());

            highThumb.setBounds(ltp, offset, lts, size);
            lowThumb.setBounds(htp, offset, lts, size);
        }


        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension d = getSize();
            bounds.setBounds(0, 0, d.width - 0, d.height - 0);

            // Gap and track span the thumbs' inner edges. Their length is pixel(min) minus
            // pixel(max) vertically, 60 at y 30 in the example, and pixel(max) minus pixel(min)
            // horizontally.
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
     * Maps a value into the usable length without clamping. Vertically the min limit maps to that
     * length and the max limit to 0. If the component is exactly two thicknesses long, every value
     * maps to 0.
     */
    public int valueToPixel(double value) {
        if (getOrientation() == SwingConstants.VERTICAL) {
            // 0 at bottom, max at top
            double y = getHeight() - 2 * getWidth();

            double div = model.getMaxLimit() - model.getMinLimit();

            return (int)Math.round(y * (div - (value - model.getMinLimit())) / div);

        }
        else {
            // 0 at left, max at right
            double x = getWidth() - 2 * getHeight();
            double div = model.getMaxLimit() - model.getMinLimit();
            return (int)Math.round(x * (value - model.getMinLimit()) / div);
        }
    }

    @Override
    public double pixelToValue(int position) {
        // Inverts valueToPixel over the same usable length and returns an offset from the min
        // limit. The controller first subtracts a thumb length from the low thumb's vertical
        // position and from the high thumb's horizontal one, undoing the extra length updateLayout
        // adds.
        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension d = getSize();
            int w = d.width;

            double y = d.height - 2 * w;
            return ((model.getMaxLimit() - model.getMinLimit()) * (y - position)) / y;
        }
        else {
            Dimension d = getSize();
		    double x = d.width - 2 * d.height;
            return ((model.getMaxLimit() - model.getMinLimit()) * position) / x;
        }
    }

    @Override
    public int getLength() {
	    // Reports the usable length rather than the full extent, matching valueToPixel.
	    Dimension d = getSize();
	    int w = d.width;
	    int h = d.height;

        if (getOrientation() == SwingConstants.VERTICAL)
            return h - 2 * w;
        else
            return w - 2 * h;
    }
    
    @Override
    public Component toComponent() {
        return this;
    }
}
