/*
 * Handles mouse presses, releases and double-clicks on a range slider view for
 * SimpleRangeSliderController. A press records its point on the controller and decides what it
 * hit: the low thumb, the high thumb or the track become the grabbed part for the drag listener,
 * while a press anywhere else pages the whole range one width toward the press. A release clears
 * the grabbed part, which stops any drag. A double-click asks the model to end adjustment.
 */
package com.daltevex.slider.range;

import com.daltevex.slider.SliderView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

class SimpleRangeSliderController$1 extends MouseAdapter {

    /**
     * Shared with the drag listener: this class writes pressX, pressY and grabbedRect on the
     * controller, and the drag listener reads them.
     */
    SimpleRangeSliderController controller;
    private SliderView view;

    SimpleRangeSliderController$1(SimpleRangeSliderController controller, SliderView view) {
        this.controller = controller;
        this.view = view;
    }

    /**
     * With SimpleRangeSliderModel, endAdjustment widens the selection to the full limits, because
     * its getEndValue equals the limit span.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            view.getModel().endAdjustment(this);
        }
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
        view.toComponent().requestFocus();
        // The press point becomes the drag anchor. The drag listener measures each move from it
        // and moves it only when a change is applied.
        controller.pressX = mouseevent.getX();
        controller.pressY = mouseevent.getY();
        int mouseX = mouseevent.getX();
        int mouseY = mouseevent.getY();

        // The thumbs are tested before the track, so a point inside both a thumb and the track
        // grabs the thumb.
        if (view.getLowThumb().contains(mouseX, mouseY)) {
            controller.grabbedRect = view.getLowThumb();
        } else if (view.getHighThumb().contains(mouseX, mouseY)) {
            controller.grabbedRect = view.getHighThumb();
        } else if (view.getTrack().contains(mouseX, mouseY)) {
            controller.grabbedRect = view.getTrack();
        } else {
            // A press off the thumbs and track pages the range by its own width (getTotalMin). For
            // example, with limits 0..100 and range 20..30, a press on the lower side gives
            // 10..20.
            RangeSliderModel model = view.getModel();
            double newMin, newMax;
            if (view.getOrientation() == SwingConstants.VERTICAL) {
                if (!model.isInverted()) {
                    // Screen y grows downward, so in a vertical slider a press below the low thumb
                    // moves the values down.
                    if (mouseY > view.getLowThumb().y) {
                        newMin = model.getMinValue() - model.getTotalMin();
                        newMax = model.getMaxValue() - model.getTotalMin();
                        // The page is clamped at the limit and the width is kept. For example,
                        // range 5..15 with limit 0 gives -5..5, then 0..10.
                        if (newMin < model.getMinLimit()) {
                            newMin = model.getMinLimit();
                            newMax = model.getMinLimit() + model.getTotalMin();
                        }
                        controller.applyRange(model, newMin, newMax);
                    } else {
                        newMin = model.getMinValue() + model.getTotalMin();
                        newMax = model.getMaxValue() + model.getTotalMin();
                        if (newMax > model.getMaxLimit()) {
                            newMin = model.getMaxLimit() - model.getTotalMin();
                            newMax = model.getMaxLimit();
                        }
                        controller.applyRange(model, newMin, newMax);
                    }
                }
                else {
                    // In an inverted model the limits run from min down to max. Paging down adds
                    // the width, and clamping tests the opposite comparisons.
                    if (mouseY > view.getLowThumb().y) {
                        newMin = model.getMinValue() + model.getTotalMin();
                        newMax = model.getMaxValue() + model.getTotalMin();
                        if (newMin > model.getMinLimit()) {
                            newMin = model.getMinLimit();
                            newMax = model.getMinLimit() - model.getTotalMin();
                        }
                        controller.applyRange(model, newMin, newMax);
                    } else {
                        newMin = model.getMinValue() - model.getTotalMin();
                        newMax = model.getMaxValue() - model.getTotalMin();
                        if (newMax < model.getMaxLimit()) {
                            newMin = model.getMaxLimit() + model.getTotalMin();
                            newMax = model.getMaxLimit();
                        }
                        controller.applyRange(model, newMin, newMax);
                    }

                }
            }
            else {
                if (!model.isInverted()) {
                    // Horizontally, a press left of the low thumb pages down and any other press
                    // pages up.
                    if (mouseX < view.getLowThumb().x) {
                        newMin = model.getMinValue() - model.getTotalMin();
                        newMax = model.getMaxValue() - model.getTotalMin();
                        if (newMin < model.getMinLimit()) {
                            newMin = model.getMinLimit();
                            newMax = model.getMinLimit() + model.getTotalMin();
                        }
                        controller.applyRange(model, newMin, newMax);
                    } else {
                        newMin = model.getMinValue() + model.getTotalMin();
                        newMax = model.getMaxValue() + model.getTotalMin();
                        if (newMax > model.getMaxLimit()) {
                            newMin = model.getMaxLimit() - model.getTotalMin();
                            newMax = model.getMaxLimit();
                        }
                        controller.applyRange(model, newMin, newMax);
                    }
                }
                else {
                    if (mouseX < view.getLowThumb().x) {
                        newMin = model.getMinValue() + model.getTotalMin();
                        newMax = model.getMaxValue() + model.getTotalMin();
                        if (newMin > model.getMinLimit()) {
                            newMin = model.getMinLimit();
                            newMax = model.getMinLimit() - model.getTotalMin();
                        }
                        controller.applyRange(model, newMin, newMax);
                    } else {
                        newMin = model.getMinValue() - model.getTotalMin();
                        newMax = model.getMaxValue() - model.getTotalMin();
                        if (newMax < model.getMaxLimit()) {
                            newMin = model.getMaxLimit() + model.getTotalMin();
                            newMax = model.getMaxLimit();
                        }
                        controller.applyRange(model, newMin, newMax);
                    }
                }
            }

        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        // Clearing the grabbed part makes later drags do nothing until the next press on a thumb
        // or the track.
        controller.grabbedRect = null;
    }
}
