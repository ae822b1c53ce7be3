package com.daltevex.slider;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Base of the range slider components. A subclass implements either the SliderView names
 * (getLowThumb, getHighThumb, getTrack, getLength, toComponent) or JRangeSlider's names
 * (getMaxThumbBounds, getMinThumbBounds, getRangeBounds, getTrackLength, asComponent); each name
 * here hands on to its partner.
 */
public abstract class JSliderView extends JComponent implements SliderView {

    @Override
    public Rectangle getLowThumb() {
        return getMaxThumbBounds();
    }

    @Override
    public Rectangle getHighThumb() {
        return getMinThumbBounds();
    }

    @Override
    public Rectangle getTrack() {
        return getRangeBounds();
    }

    @Override
    public int getLength() {
        return getTrackLength();
    }

    @Override
    public Component toComponent() {
        return asComponent();
    }
}
