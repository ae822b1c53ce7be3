/*
 * Turns mouse drags on a range slider view into range changes on its model. The pixel distance
 * since the controller's anchor point is scaled to a value step. That step then shifts the whole
 * range when the track was grabbed, or one end when a thumb was grabbed. The candidate values are
 * clamped to the limits and the model's bounds before the controller applies them. The anchor
 * follows the pointer only after a change is applied. This listener depends on the press listener
 * having set grabbedRect and the anchor.
 */
package com.daltevex.slider.range;

import com.daltevex.slider.SliderView;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingConstants;

class SimpleRangeSliderController$2 extends MouseMotionAdapter {

    SimpleRangeSliderController controller;
    private SliderView view;
    /**
     * Multiplier on the pixel-to-value conversion. The controller passes 1.0, so the values follow
     * the pointer one to one.
     */
    private double scale;
    /**
     * When false, a thumb drag applies only that thumb's end. When true, the mirrored change to
     * the other end is applied too.
     */
    private boolean singleEnd;

    SimpleRangeSliderController$2(SimpleRangeSliderController controller, SliderView view, double scale, boolean singleEnd) {
        this.controller = controller;
        this.view = view;
        this.scale = scale;
        this.singleEnd = singleEnd;
    }

    @Override
    public void mouseDragged(MouseEvent mouseevent) {
        // Only drags that began on a thumb or the track do anything, since the press listener sets
        // grabbedRect only for those.
        if (controller.grabbedRect != null) {
            boolean needToSendChangeEvent = false;
            int mouseX = 0;
            // The delta is positive for a move up in a vertical slider or right in a horizontal
            // one, so it always points toward higher values on screen.
            if (view.getOrientation() == SwingConstants.VERTICAL) {
                mouseX = controller.pressY - mouseevent.getY();
            } else {
                mouseX = mouseevent.getX() - controller.pressX;
            }
            RangeSliderModel model = view.getModel();
            if (model.isInverted()) {
                // In an inverted model, higher screen positions mean lower values, so the delta is
                // negated.
                mouseX = -mouseX;
            }
            double proportionOfMax;
            // A view of zero length gives a zero step instead of a division by zero.
            if (view.getLength() > 0) {
                proportionOfMax = (double) mouseX / (double) view.getLength() * scale;
            } else {
                proportionOfMax = 0;
            }

            // For example, a view 200 px long, limits 0..100 and a drag of 20 px right give a step
            // of 20/200*1.0*100 = 10.
            double modifiedMouse = proportionOfMax * model.getAbsoluteMin();

            // The grabbed part is matched by reference, so this only matches when the view returns
            // the same Rectangle object that the press stored.
            if (controller.grabbedRect == view.getTrack()) {
                double newMin = model.getMinValue() + modifiedMouse;
                double newMax = model.getMaxValue() + modifiedMouse;

                // When the selection already covers both limits, moving the track is ignored.
                if (model.getMinValue() == model.getMinLimit() && model.getMaxValue() == model.getMaxLimit()) {
                    // full range is selected, do not allow any value change
                } else {
                    if (!model.isInverted()) {

                        // The shift is clamped at either limit and the width is kept. For example,
                        // with limits 0..100, range 80..95 and a step of 10, the shifted 90..105
                        // becomes 85..100.
                        if (newMin < model.getMinLimit()) {
                            newMin = model.getMinLimit();
                            newMax = model.getMinLimit() + model.getTotalMin();
                        } else if (newMax > model.getMaxLimit()) {
                            newMin = model.getMaxLimit() - model.getTotalMin();
                            newMax = model.getMaxLimit();
                        }

                        /*
                         * Following block is to handle threshold.
                         */
                        if (newMin < model.getAbsoluteMax()) {
                            newMin = model.getAbsoluteMax();
                            newMax = model.getAbsoluteMax() + model.getTotalMin();
                        }
                        // SimpleRangeSliderModel returns its limits for the threshold, absolute
                        // and start bounds, so with it these tests match the limit clamp above.
                        if (newMin > model.getLowerThreshold()) {
                            newMin = model.getLowerThreshold();
                            newMax = model.getLowerThreshold() + model.getTotalMin();
                        }
                        if (newMax < model.getUpperThreshold()) {
                            newMin = model.getUpperThreshold() - model.getTotalMin();
                            newMax = model.getUpperThreshold();
                        }

                        /*
                         * To handle the real highest value
                         */
                        if (newMax > model.getStartValue()) {
                            newMin = model.getStartValue() - model.getTotalMin();
                            newMax = model.getStartValue();
                        }
                    } else {
                        // Inverted limits run downward, so the comparisons are reversed and the
                        // width is subtracted from the upper limit.
                        if (newMin > model.getMinLimit()) {
                            newMin = model.getMinLimit();
                            newMax = model.getMinLimit() - model.getTotalMin();
                        } else if (newMax < model.getMaxLimit()) {
                            newMin = model.getMaxLimit() + model.getTotalMin();
                            newMax = model.getMaxLimit();
                        }
                    }
                    // applyRange returns true only when the model's values actually changed.
                    needToSendChangeEvent = controller.applyRange(model, newMin, newMax);
                }

            }
            else if (controller.grabbedRect == view.getLowThumb()) {
                // newMax mirrors the step and is used only when singleEnd is true.
                double newMin = model.getMinValue() + modifiedMouse;
                double newMax = model.getMaxValue() - modifiedMouse;

                if (!model.isInverted()) {

                    if (newMin < model.getMinLimit()) {
                        newMin = model.getMinLimit();
                    }
                    if (newMax > model.getMaxLimit()) {
                        newMax = model.getMaxLimit();
                    }
                    /*
                         * Following block is to handle threshold.
                         */
                    if (newMin < model.getAbsoluteMax()) {
                        newMin = model.getAbsoluteMax();
                        newMax = model.getAbsoluteMax() + model.getTotalMin();
                    }
                    if (newMin > model.getLowerThreshold()) {
                        newMin = model.getLowerThreshold();
                        newMax = model.getLowerThreshold() + model.getTotalMin();
                    }
                    if (newMax < model.getUpperThreshold()) {
                        newMin = model.getUpperThreshold() - model.getTotalMin();
                        newMax = model.getUpperThreshold();
                    }
                    /*
                         * To handle the real highest value
                         */
                    if (newMax > model.getStartValue()) {
                        newMin = model.getStartValue() - model.getTotalMin();
                        newMax = model.getStartValue();
                    }
                    // The low end may not pass the current high end. The width is then kept
                    // between getDataMin and getEndValue. For example, with range 20..60 and a
                    // step of 50, newMin 70 is capped at 60, giving a width of 0.
                    if (newMin > model.getMaxValue()) {
                        newMin = model.getMaxValue();
                    }
                    if (model.getMaxValue() - newMin > model.getEndValue()) {
                        newMin = model.getMaxValue() - model.getEndValue();
                    }
                    if (model.getMaxValue() - newMin < model.getDataMin()) {
                        newMin = model.getMaxValue() - model.getDataMin();
                    }
                } else {
                    if (newMin > model.getMinLimit()) {
                        newMin = model.getMinLimit();
                    }
                    if (newMax < model.getMaxLimit()) {
                        newMax = model.getMaxLimit();
                    }
                    // In an inverted model the low end is numerically at least the high end, so
                    // the cap and the width tests are mirrored.
                    if (newMin < model.getMaxValue()) {
                        newMin = model.getMaxValue();
                    }
                    if (newMin - model.getMaxValue() > model.getEndValue()) {
                        newMin = model.getMaxValue() + model.getEndValue();
                    }
                    if (newMin - model.getMaxValue() < model.getDataMin()) {
                        newMin = model.getMaxValue() + model.getDataMin();
                    }
                }

                // With singleEnd false, only the low end changes and the current high end is
                // passed unchanged.
                if (!singleEnd) {
                    needToSendChangeEvent = controller.applyRange(model, newMin, model.getMaxValue());
                } else {
                    needToSendChangeEvent = controller.applyRange(model, newMin, newMax);
                }
            }
            else if (controller.grabbedRect == view.getHighThumb()) {
                double newMin = model.getMinValue() - modifiedMouse;
                double newMax = model.getMaxValue() + modifiedMouse;

                if (!model.isInverted()) {

                    if (newMin < model.getMinLimit()) {
                        newMin = model.getMinLimit();
                    }
                    if (newMax > model.getMaxLimit()) {
                        newMax = model.getMaxLimit();
                    }
                    // The high end may not drop below the current low end. Its distance from it is
                    // kept within getDataMin..getEndValue.
                    if (newMax < model.getMinValue()) {
                        newMax = model.getMinValue();
                    }
                    if (newMax - model.getMinValue() > model.getEndValue()) {
                        newMax = model.getMinValue() + model.getEndValue();
                    }
                    if (newMax - model.getMinValue() < model.getDataMin()) {
                        newMax = model.getMinValue() + model.getDataMin();
                    }
                } else {
                    if (newMin > model.getMinLimit()) {
                        newMin = model.getMinLimit();
                    }
                    if (newMax < model.getMaxLimit()) {
                        newMax = model.getMaxLimit();
                    }
                    if (newMax > model.getMinValue()) {
                        newMax = model.getMinValue();
                    }
                    if (model.getMinValue() - newMax > model.getEndValue()) {
                        newMax = model.getMinValue() - model.getEndValue();
                    }
                    if (model.getMinValue() - newMax < model.getDataMin()) {
                        newMax = model.getMinValue() - model.getDataMin();
                    }
                }

                // With singleEnd false, only the high end changes.
                if (!singleEnd) {
                    needToSendChangeEvent = controller.applyRange(model, model.getMinValue(), newMax);
                } else {
                    needToSendChangeEvent = controller.applyRange(model, newMin, newMax);
                }
            }

            // Moving the anchor only after a change means that a drag stopped at a limit keeps its
            // anchor. The pointer must come back past that point before the values move the other
            // way.
            if (needToSendChangeEvent) {
                controller.pressX = mouseevent.getX();
                controller.pressY = mouseevent.getY();
            }
        }
    }

}
