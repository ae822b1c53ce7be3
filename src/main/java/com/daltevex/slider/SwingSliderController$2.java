/*
 * Turns mouse drags into new values for whichever part the press handler chose. Each event
 * measures the pointer movement along the orientation axis since the last event and stores the new
 * position on the controller. It then moves copies of the thumb rectangles by that amount and
 * converts their positions back to values through the view, adding the min limit because
 * pixelToValue returns an offset.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingConstants;

class SwingSliderController$2 extends MouseMotionAdapter {
    SwingSliderController controller;
    private SliderView view;
    private SliderBehavior behavior;
    private RangeSliderModel model;

    SwingSliderController$2(SwingSliderController controller, SliderView view, SliderBehavior behavior, RangeSliderModel model) {
        this.controller = controller;
        this.view = view;
        this.behavior = behavior;
        this.model = model;
    }

    @Override
    public void mouseDragged(MouseEvent ev) {
        // This is an identity comparison. draggedThumb holds one of the view's own rectangles, or
        // null, in which case no branch runs.
        if (controller.draggedThumb == view.getTrack()) {
            // Move slider
            final int d;
            if (view.getOrientation() == SwingConstants.VERTICAL)
                d = ev.getY() - controller.lastY;
            else
                d = ev.getX() - controller.lastX;

            // Storing the position now keeps each delta incremental, so movement is not counted
            // twice on the next event.
            controller.lastX = ev.getX();
            controller.lastY = ev.getY();

            // Rectangle.clone gives copies, so translating them leaves the view's rectangles
            // untouched.
            Rectangle h = (Rectangle)view.getHighThumb().clone();
            Rectangle l = (Rectangle)view.getLowThumb().clone();

            if (view.getOrientation() == SwingConstants.VERTICAL) {
                l.translate(0, d);
                h.translate(0, d);
            }
            else {
                l.translate(d, 0);
                h.translate(d, 0);
            }

            // Bounds
            if (view.getOrientation() == SwingConstants.VERTICAL)
                behavior.setValues(model.getMinLimit() + view.pixelToValue(l.y - h.height),
                                         model.getMinLimit() + view.pixelToValue(h.y));
            else {
                // Example: a TrapezoidSliderView of 120 by 10, limits 0 to 100, values 20 and 80.
                // A 5-pixel drag moves the copies to x 25 and 95, and subtracting the low thumb's
                // width gives pixels 25 and 85, hence values 25 and 85.
                behavior.setValues(model.getMinLimit() + view.pixelToValue(l.x),
                                         model.getMinLimit() + view.pixelToValue(h.x - l.width));
            }

        }
        else if (controller.draggedThumb == view.getLowThumb()) {
            // Handle the lower bar only
            final int d;
            if (view.getOrientation() == SwingConstants.VERTICAL)
                d = ev.getY() - controller.lastY;
            else
                d = ev.getX() - controller.lastX;

            controller.lastX = ev.getX();
            controller.lastY = ev.getY();

            Rectangle h = (Rectangle)view.getHighThumb().clone();
            Rectangle l = (Rectangle)view.getLowThumb().clone();

            if (view.getOrientation() == SwingConstants.VERTICAL) {
                l.translate(0, d);
            }
            else {
                // Only the low thumb's copy moves; the high copy is read only for its height.
                l.translate(d, 0);
            }

            // Bounds
            if (view.getOrientation() == SwingConstants.VERTICAL)
                behavior.setMinValue(model.getMinLimit() + view.pixelToValue(l.y - h.height));
            else
                behavior.setMinValue(model.getMinLimit() + view.pixelToValue(l.x));
        }
        else if (controller.draggedThumb == view.getHighThumb()) {
            // Handle the higher bar only
            final int d;
            if (view.getOrientation() == SwingConstants.VERTICAL)
                d = ev.getY() - controller.lastY;
            else
                d = ev.getX() - controller.lastX;

            controller.lastX = ev.getX();
            controller.lastY = ev.getY();

            Rectangle h = (Rectangle)view.getHighThumb().clone();
            Rectangle l = (Rectangle)view.getLowThumb().clone();

            if (view.getOrientation() == SwingConstants.VERTICAL) {
                h.translate(0, d);
            }
            else {
                // Only the high thumb's copy moves. Subtracting the low thumb's width maps back a
                // position that TrapezoidSliderView places one thumb length past the value.
                h.translate(d, 0);
            }

            // Bounds
            if (view.getOrientation() == SwingConstants.VERTICAL)
                behavior.setMaxValue(model.getMinLimit() + view.pixelToValue(h.y));
            else
                behavior.setMaxValue(model.getMinLimit() + view.pixelToValue(h.x - l.width));
        }
    }
}
