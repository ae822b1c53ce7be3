package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Rectangle;

/**
 * Mouse controller for a slider view: a press picks a thumb or the track (or pages the range), a
 * drag moves what was picked, and the behavior turns that into model values.
 */
public class SwingSliderController implements SliderController {
    int lastX;
    int lastY;
    /**
     * The view's own rectangle (low thumb, high thumb or track) being dragged, or null.
     */
    Rectangle draggedThumb;

    public SwingSliderController(SliderView view, SliderBehavior behavior, RangeSliderModel model) {
        view.toComponent().addMouseListener(new SwingSliderController$1(this, view, behavior));
        view.toComponent().addMouseMotionListener(new SwingSliderController$2(this, view, behavior, model));
    }
}
