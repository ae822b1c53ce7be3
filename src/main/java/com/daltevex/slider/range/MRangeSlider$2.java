/*
 * Turns mouse input on an MRangeSlider into range changes. A press chooses what the drag will
 * move: the max thumb, the min thumb, or, outside both, a new empty range at the pressed value.
 * Each drag then shifts that value by the horizontal pixel distance from the last event,
 * converting through the slider's axis model. lastEvent and cursor carry state from the press to
 * the drags.
 */
package com.daltevex.slider.range;

import com.daltevex.util.swing.mouse.MMouseAdapter;

import java.awt.event.MouseEvent;

class MRangeSlider$2 extends MMouseAdapter {
    /**
     * The event that the next drag delta is measured from. It advances after every drag once a
     * cursor is set.
     */
    private MouseEvent lastEvent;
    /**
     * Null until the first press, so drags before any press are ignored.
     */
    private MRangeSlider.Cursor cursor;

    MRangeSlider slider;
    private RangeSliderModel model;

    MRangeSlider$2(final MRangeSlider slider, final RangeSliderModel model) {
        this.slider = slider;
        this.model = model;
    }

    public void mousePressed(final MouseEvent e) {
        lastEvent = e;

        // The max thumb is tested first, so where both thumbs overlap, as after a fresh press sets
        // min equal to max, the max thumb is chosen.
        if (slider.getMaxThumbBounds().contains(e.getPoint())) {
            cursor = MRangeSlider.Cursor.Max;
        } else if (slider.getMinThumbBounds().contains(e.getPoint())) {
            cursor = MRangeSlider.Cursor.Min;
        } else {
            // Initialize the range.
            final double value = slider.axisModel.screenToWorld(e.getX());
            cursor = MRangeSlider.Cursor.Max;
            model.setRange(this, value, value);
        }
    }

    public void mouseDragged(final MouseEvent e) {
        if (cursor != null) {
            // Only x counts; vertical mouse motion never changes the range.
            final int diff = e.getX() - lastEvent.getX();

            switch (cursor) {
                case Min:
                    // The current value goes to pixels, the delta is added, and the result comes
                    // back as a value, so each step follows the axis scale. Example: min at pixel
                    // 50 dragged 10 right is read back at pixel 60.
                    final int newMinValueX = slider.axisModel.worldToScreen(model.getMinValue()) + diff;
                    final double min = slider.axisModel.screenToWorld(newMinValueX);
                    // A move that would cross the max is dropped. lastEvent still advances, so
                    // that motion is lost rather than saved up.
                    if (min <= model.getMaxValue()) {
                        model.setRange(this, min, model.getMaxValue());
                    }
                    break;
                case Max:
                    final int newMaxValueX = slider.axisModel.worldToScreen(model.getMaxValue()) + diff;
                    final double max = slider.axisModel.screenToWorld(newMaxValueX);
                    if (max >= model.getMinValue()) {
                        model.setRange(this, model.getMinValue(), max);
                    }
                    break;
                case Range:
                    final int minX = slider.axisModel.worldToScreen(model.getMinValue()) + diff;
                    final double minValue = slider.axisModel.screenToWorld(minX);
                    final int maxX = slider.axisModel.worldToScreen(model.getMaxValue()) + diff;
                    final double maxValue = slider.axisModel.screenToWorld(maxX);

                    // The range moves as a block only when both ends stay inside the model limits;
                    // otherwise the whole step is dropped.
                    if (minValue >= model.getMinLimit() && maxValue <= model.getMaxLimit()) {
                        model.setRange(this, minValue, maxValue);
                    }
                    break;
                default:
                    break;
            }

            lastEvent = e;
        }
    }
}
