package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * What the mouse controller needs from a view: thumb and track hit areas, orientation, and
 * pixel-to-value conversion.
 */
public interface SliderView {

    public RangeSliderModel getModel();

    public Rectangle getLowThumb();

    public Rectangle getHighThumb();

    public Rectangle getTrack();

    public int getOrientation();
    
    public double pixelToValue(int pixels);
    
    public int getLength();
    
    public Component toComponent();

    /*
     * The same parts under the names of JRangeSlider's generation. A view implements one name of
     * each pair; JSliderView bridges the other way. The "max thumb" is the thumb at the low value.
     */

    public default Component asComponent() {
        return toComponent();
    }

    public default Rectangle getMinThumbBounds() {
        return getHighThumb();
    }

    public default Rectangle getMaxThumbBounds() {
        return getLowThumb();
    }

    public default Rectangle getRangeBounds() {
        return getTrack();
    }

    public default int getTrackLength() {
        return getLength();
    }
}
