package com.daltevex.interval;

import static org.junit.Assert.assertEquals;

import com.daltevex.interval.adapter.BoundedIntervalSpinnerModel;
import com.daltevex.transform.RangesScreenTransformCoordinator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Interval rules (spinner editing within the bounds) and two intervals kept at the same relative
 * extent by the screen transform coordinator.
 */
public class IntervalRulesTest {

    @Test
    public void spinnerEditsKeepTheIntervalInsideItsBounds() {
        SimpleBoundedInterval interval = new SimpleBoundedInterval(0, 100);
        BoundedIntervalSpinnerModel start = new BoundedIntervalSpinnerModel(interval, BoundedIntervalSpinnerModel.Type.StartValue);
        BoundedIntervalSpinnerModel end = new BoundedIntervalSpinnerModel(interval, BoundedIntervalSpinnerModel.Type.EndValue);
        List<Object> heard = new ArrayList<>();
        interval.addListener(heard::add);
        int[] spinnerChanges = new int[1];
        end.addChangeListener(e -> spinnerChanges[0]++);

        start.setValue(30.0);
        assertEquals(30, interval.getStart(), 0);
        assertEquals(100, interval.getEnd(), 0);
        end.setValue(120.0);
        assertEquals(100, interval.getEnd(), 0);
        end.setValue(20.0);
        assertEquals(30, interval.getEnd(), 0);
        assertEquals(0, interval.getExtent(), 0);
        start.setValue(40.0);
        assertEquals(40, interval.getStart(), 0);
        assertEquals(40, interval.getEnd(), 0);

        assertEquals(3, heard.size());
        assertEquals(3, spinnerChanges[0]);
        assertEquals(40.0, end.getValue());
        assertEquals(41.0, end.getNextValue());
    }

    @Test
    public void coordinatorKeepsRelativeExtentsBothWays() {
        SimpleBoundedInterval first = new SimpleBoundedInterval(0, 100);
        SimpleBoundedInterval second = new SimpleBoundedInterval(0, 200);
        new RangesScreenTransformCoordinator(first, second);

        // A quarter of the first range: the second shrinks to a quarter around its centre.
        first.setStartAndExtent(10, 25);
        assertEquals(50, second.getExtent(), 1e-9);
        assertEquals(75, second.getStart(), 1e-9);

        // And back: half of the second range grows the first to half, kept inside its bounds.
        second.setStartAndExtent(0, 100);
        assertEquals(50, first.getExtent(), 1e-9);
        assertEquals(0, first.getStart(), 1e-9);

        // The full first range resets the second to its full range.
        first.setStartAndExtent(0, 100);
        assertEquals(0, second.getStart(), 0);
        assertEquals(200, second.getExtent(), 0);
    }
}
