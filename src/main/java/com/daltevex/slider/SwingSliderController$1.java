/*
 * Handles mouse presses and releases for a range slider view. A press records the pointer position
 * on the shared controller and picks the part a following drag will move, checking the low thumb,
 * then the high thumb, then the track. A press anywhere else steps the range through the behavior
 * instead. Release clears the choice.
 */
package com.daltevex.slider;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

class SwingSliderController$1 extends MouseAdapter {
    /**
     * Holds lastX, lastY and draggedThumb, the state shared with the drag handler.
     */
    SwingSliderController controller;
    private SliderView view;
    private SliderBehavior behavior;

    SwingSliderController$1(SwingSliderController controller, SliderView view, SliderBehavior behavior) {
        this.controller = controller;
        this.view = view;
        this.behavior = behavior;
    }

    @Override
    public void mouseClicked(MouseEvent ev) {
    }

    @Override
    public void mousePressed(MouseEvent ev) {
        controller.lastX = ev.getX();
        controller.lastY = ev.getY();

        final int x = ev.getX();
        final int y = ev.getY();

        if (view.getLowThumb().contains(x, y)) {
            // Handle the lower thumb with a high priority
            controller.draggedThumb = view.getLowThumb();
        }
        else if (view.getHighThumb().contains(x, y)) {
            controller.draggedThumb = view.getHighThumb();
        }
        else if (view.getTrack().contains(x, y)) {
            // Move the whole range
            controller.draggedThumb = view.getTrack();
        }
        else if (view.getOrientation() == SwingConstants.VERTICAL) {
            // Vertically a larger y means a lower value, so a press below the low thumb's top
            // decrements.
            if (y > view.getLowThumb().y)
                behavior.decrement();
            else
                behavior.increment();
        }
        else {
            if (x < view.getLowThumb().x)
                behavior.decrement();
            else
                behavior.increment();
        }
    }

    @Override
    public void mouseReleased(MouseEvent ev) {
        controller.draggedThumb = null;
    }
}
