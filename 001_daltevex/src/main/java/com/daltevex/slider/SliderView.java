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
}
