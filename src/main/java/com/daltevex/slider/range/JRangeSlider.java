package com.daltevex.slider.range;

import com.daltevex.helper.LookAndFeelHelper;
import com.daltevex.slider.HistogramRangeSliderRenderer;
import com.daltevex.slider.JSliderView;
import com.daltevex.slider.plaf.RangeSliderUI;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.plaf.metal.MetalRangeSliderUI;
import com.daltevex.slider.plaf.windows.WindowsRangeSliderUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Range slider component.
 */
public class JRangeSlider extends JSliderView {
    /**
     * While false, thumbs of values beyond the limits are drawn at the limit.
     */
    private boolean clamped;

    // Track the range connecting both thumbs.
    protected Rectangle rangeRect;
    // Track the entire range between the outer edges of both thumbs.
    protected Rectangle fullRect;

    // HORIZONTAL or VERTICAL.
    private int orientation;

    protected RangeSliderModel model;

    // Rectangle on the slider where the thumb is.
    protected Rectangle maxThumbRect;
    protected Rectangle minThumbRect;
    // Rectangle on the slider where the gap is.    
    protected Rectangle gapRect;

    private HistogramRangeSliderRenderer histogramRenderer;

    public JRangeSlider() {
        this.clamped = false;

        maxThumbRect = new Rectangle();
        minThumbRect = new Rectangle();
        rangeRect = new Rectangle();
        fullRect = new Rectangle();
        gapRect = new Rectangle();
    }

    /**
     * A slider on the given model, HORIZONTAL or VERTICAL. It follows the model's range changes
     * and its own size changes.
     */
    public JRangeSlider(final RangeSliderModel model, final int orientation) {
        this();
        this.model = model;
        this.orientation = orientation;

        final JRangeSlider$1 rangeListener = new JRangeSlider$1();
        rangeListener.slider = this;
        model.addRangeListener(rangeListener);

        final JRangeSlider$2 componentListener = new JRangeSlider$2();
        componentListener.slider = this;
        addComponentListener(componentListener);

        updateUI();
    }

    @Override
    public void addNotify() {
        // Layout is recomputed once the slider has a peer and likely a real size.
        super.addNotify();
        updateLayout();
    }

    public void setRangeSliderUI(final RangeSliderUI rangeSliderUI) {
        super.setUI(rangeSliderUI);
    }

    @Override
    public void updateUI() {
        // A UI registered under "MRangeSliderUI" wins over the look-and-feel checks. It must be a
        // RangeSliderUI or the cast throws. Synth look and feels get the basic delegate: the
        // Synthetica painters of SynthRangeSliderUI are not part of this build.
        if (UIManager.get(getUIClassID()) != null) {
            setRangeSliderUI((RangeSliderUI) UIManager.getUI(this));
        } else if (LookAndFeelHelper.isCrossPlatformLookAndFeel()) {
            setRangeSliderUI(new MetalRangeSliderUI());
        } else if (LookAndFeelHelper.isWindowsLookAndFeel()) {
            setRangeSliderUI(new WindowsRangeSliderUI());
        } else {
            setRangeSliderUI(new BasicRangeSliderUI());
        }
    }

    @Override
    public String getUIClassID() {
        return "MRangeSliderUI";
    }

    /**
     * Gets the slider's orientation.
     *
     * @return <code>HORIZONTAL</code> or <code>VERTICAL</code>
     */
    @Override
    public int getOrientation() {
        return orientation;
    }

    public Rectangle getFullRect() {
        return fullRect;
    }

    /**
     * Gets the bounds of the range rectangle, ie. the area between both thumbs.
     */
    @Override
    public Rectangle getRangeBounds() {
        return rangeRect;
    }

    /**
     * Gets the bounds of the max rectangle, ie. the area of the max thumb.
     */
    @Override
    public Rectangle getMaxThumbBounds() {
        return maxThumbRect;
    }

    /**
     * Gets the bounds of the min rectangle, ie. the area of the min thumb.
     */
    @Override
    public Rectangle getMinThumbBounds() {
        return minThumbRect;
    }

    /**
     * Gets the model for the slider.
     *
     * @return the <code>RangeSliderModel</code> currently in use
     */
    @Override
    public RangeSliderModel getModel() {
        return model;
    }

    @Override
    public Dimension getMinimumSize() {
        // make use of the "ScrollBar.width" setting used by other UIs. See ScrollBarUI
        if (UIManager.get("ScrollBar.width") != null) {
            int width = (Integer) UIManager.get("ScrollBar.width");
            if (getOrientation() == SwingConstants.VERTICAL) {
                return new Dimension(width, width * 3 + 10);
            } else {
                return new Dimension(width * 3 + 10, width);
            }
        } else {
            return getOrientation() == SwingConstants.VERTICAL ? new Dimension(16, 3 * 16) : new Dimension(3 * 16, 16);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // Preferred size equals minimum size, so layouts do not stretch the slider along its
        // track.
        return getMinimumSize();
    }

    /**
     * Thumbs are squares with a side equal to the slider's thickness. maxThumbRect marks the
     * clamped minimum and minThumbRect the clamped maximum. Example (horizontal): size 200x20,
     * limits 0..100, range 25..75 give maxThumbRect x 40, minThumbRect x 140, and rangeRect x 60
     * with width 80.
     */
    public void updateLayout() {
        if (getOrientation() == SwingConstants.VERTICAL) {
            final int x;
            final int w;
            final int h;

            final Dimension size = getSize();
            final int sliderHeight = size.width;
            final int sliderWidth = size.height;

            x = 0;
            w = sliderHeight - x;
            h = w;

            final int maxMinValueY = h + valueToPosition(getClampedMin());
            final int minMaxValueY = valueToPosition(getClampedMax());
            minThumbRect.setBounds(x, minMaxValueY, w, h);
            maxThumbRect.setBounds(x, maxMinValueY, w, h);
        } else {
            final int x;
            final int y;
            final int w;
            final int h;

            final Dimension size = getSize();
            final int sliderHeight = size.height;
            final int sliderWidth = size.width;

            x = 0;
            y = 0;
            w = sliderHeight - x;
            h = w;

            final int minMaxValueX = x + valueToPosition(getClampedMin());
            final int maxMinValueX = w + valueToPosition(getClampedMax());
            minThumbRect.setBounds(maxMinValueX, y, w, h);
            maxThumbRect.setBounds(minMaxValueX, y, w, h);
        }

        if (getOrientation() == SwingConstants.VERTICAL) {
            final Dimension size = getSize();
            // fullRect leaves out one thumb length at each end of the slider.
            fullRect.setBounds(0, maxThumbRect.height, size.width, size.height - maxThumbRect.height - minThumbRect.height);
            gapRect.setBounds(0, minThumbRect.y + minThumbRect.height, size.width, maxThumbRect.y - minThumbRect.y - minThumbRect.height);
            rangeRect.setBounds(0, minThumbRect.y + minThumbRect.height, size.width, maxThumbRect.y - minThumbRect.y - minThumbRect.height);
        } else {
            final Dimension size = getSize();
            fullRect.setBounds(maxThumbRect.width, 0, size.width - maxThumbRect.width - minThumbRect.width, size.height);
            gapRect.setBounds(maxThumbRect.x + maxThumbRect.width, 0, minThumbRect.x - (maxThumbRect.x + maxThumbRect.width), size.height);
            rangeRect.setBounds(maxThumbRect.x + maxThumbRect.width, 0, minThumbRect.x - (maxThumbRect.x + maxThumbRect.width), size.height);
        }
    }

    /**
     * Gets the maximum value of the slider, limited to the maximum limit unless clamped.
     *
     * @return the maximum data value
     */
    private double getClampedMax() {
        // Not inverted, a value above the limit is drawn at the limit. Inverted, a value below the
        // limit is.
        return !clamped && (!model.isInverted() && model.getMaxValue() > model.getMaxLimit() || model.isInverted() && model.getMaxValue() < model.getMaxLimit()) ? model.getMaxLimit() : model.getMaxValue();
    }

    /**
     * Gets the minimum value of the slider, limited to the minimum limit unless clamped.
     *
     * @return the minimum data value
     */
    private double getClampedMin() {
        return !clamped && (!model.isInverted() && model.getMinValue() < model.getMinLimit() || model.isInverted() && model.getMinValue() > model.getMinLimit()) ? model.getMinLimit() : model.getMinValue();
    }

    /**
     * Vertical positions run from the top, so the max limit maps to 0. Example: height 200, width
     * 20, limits 0..100, value 25 give round(160*75/100) = 120. Equal limits make the range zero,
     * so no usable position results.
     */
    public int valueToPosition(final double dataValue) {
        if (getOrientation() == SwingConstants.VERTICAL) {
            final double trackLength = getHeight() - 2 * getWidth();
            final double range = model.getMaxLimit() - model.getMinLimit();
            return (int) Math.round(trackLength * (range - (dataValue - model.getMinLimit())) / range);
        } else {
            final double trackLength = getWidth() - 2 * getHeight();
            final double range = model.getMaxLimit() - model.getMinLimit();
            return (int) Math.round(trackLength * (dataValue - model.getMinLimit()) / range);
        }
    }

    /**
     * Returns an offset from the minimum limit, not an absolute value. Example (horizontal): track
     * 160, limits 0..100, pixel 80 give 50.
     */
    @Override
    public double pixelToValue(final int value) {
        if (getOrientation() == SwingConstants.VERTICAL) {
            final Dimension size = getSize();
            final double trackLength = size.height - 2 * size.width;
            final double range = model.getMaxLimit() - model.getMinLimit();
            return range * (trackLength - value) / trackLength;
        } else {
            final Dimension size = getSize();
            final double trackLength = size.width - 2 * size.height;
            final double range = model.getMaxLimit() - model.getMinLimit();
            return range * value / trackLength;
        }
    }

    /**
     * Gets the length of the track along its primary axis, excluding the space taken by both thumbs.
     *
     * @return the length of the track along its primary axis
     */
    @Override
    public int getTrackLength() {
        // Zero or negative when the slider is shorter than two thumbs. Example: 30x20 horizontal
        // gives -10.
        final Dimension dimension = getSize();
        final int width = dimension.width;
        final int height = dimension.height;

        if (getOrientation() == SwingConstants.VERTICAL) {
            return height - 2 * width;
        } else {
            return width - 2 * height;
        }
    }

    @Override
    public Component asComponent() {
        return this;
    }

    public Rectangle getMaxThumbRect() {
        return maxThumbRect;
    }

    public Rectangle getMinThumbRect() {
        return minThumbRect;
    }

    public HistogramRangeSliderRenderer getHistogramRenderer() {
        return histogramRenderer;
    }

    public boolean isThumbEnabled() {
        return true;
    }

    public boolean isTrackVisible() {
        return true;
    }
}
