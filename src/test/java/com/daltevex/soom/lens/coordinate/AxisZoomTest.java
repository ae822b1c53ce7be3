/*
 * Runs every coordinate axis model through each zoom strategy, checking that the zoom moves pixels
 * and that world-to-screen and back still round-trips. models returns factories, so each
 * combination of model, zoom and inversion gets a fresh axis. It also checks concrete pixels for
 * the bifocal and standard zooms, that weak listeners let their targets be collected, and that an
 * AxisCoordinator keeps a range model and a bifocal lens in step in both directions.
 */
package com.daltevex.soom.lens.coordinate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.soom.coordinator.AxisCoordinator;
import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import com.daltevex.soom.lens.zoom.CartesianFisheyeZoom;
import com.daltevex.soom.lens.zoom.StandardViewportZoom;
import com.daltevex.soom.lens.zoom.ZoomStrategy;
import com.daltevex.util.range.MBoundedRangeModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

/**
 * World to screen and back on every axis model, with each zoom strategy applied and undone.
 */
public class AxisZoomTest {
    /**
     * With 100001 pixels, world 10..30 is 0.0002 units per pixel, far inside the 0.01 round-trip
     * tolerance.
     */
    private static final int SIZE = 100001;

    /** A viewport that shows 0.2..0.7 of the normalized world, through AbstractCoordinateAxisModel. */
    static class WindowAxis extends AbstractCoordinateAxisModel {
        /**
         * Every getter returns a constant and every setter does nothing, so the world stays 10..30
         * and the viewport 0.2..0.7 whatever a test calls.
         */
        public int getScreenSize() { return SIZE; }
        public double getWorldMin() { return 10; }
        public double getWorldMax() { return 30; }
        public double getWorldRange() { return 20; }
        public double getViewportRange() { return 0.5; }
        public double getViewportMin() { return 0.2; }
        public void setScreenSize(int size) { }
        public void setWorld(double min, double max) { }
        public void setWorldMin(double min) { }
        public void setWorldMax(double max) { }
    }

    private static List<Supplier<CoordinateAxisModel>> models() {
        List<Supplier<CoordinateAxisModel>> models = new ArrayList<>();
        models.add(() -> new SimpleCoordinateAxisModel(SIZE, 10, 30));
        models.add(() -> new ViewportCoordinateAxisModel(SIZE, 10, 30));
        models.add(() -> {
            ViewportCoordinateAxisModel m = new ViewportCoordinateAxisModel(SIZE, 10, 30);
            m.setViewport(0.2, 0.7);
            return m;
        });
        models.add(() -> new DefaultCoordinateAxisModel(SIZE, 10, 30));
        models.add(() -> new OptimizedCoordinateAxisModel(SIZE, 10, 30));
        // Value 10 with extent 20 gives the same world 10..30 as the other models.
        models.add(() -> new OptimizedRangeCoordinateAxisModel(SIZE, new MBoundedRangeModel(10, 20, 0, 100)));
        models.add(WindowAxis::new);
        return models;
    }

    private static List<ZoomStrategy> zooms() {
        List<ZoomStrategy> zooms = new ArrayList<>();
        zooms.add(new CartesianFisheyeZoom(0.3, 0.2, 2.5));
        zooms.add(new BifocalLensZoom(0.3, 0.5, 3));
        zooms.add(new StandardViewportZoom(0.25, 0.75));
        return zooms;
    }

    @Test
    public void worldToScreenAndBackWithEachZoom() {
        for (Supplier<CoordinateAxisModel> factory : models()) {
            for (ZoomStrategy zoom : zooms()) {
                for (boolean inverted : new boolean[] {false, true}) {
                    CoordinateAxisModel axis = factory.get();
                    axis.setWorldCoordinatesInverted(inverted);
                    axis.setDeviceCoordinatesInverted(inverted);
                    // 30% into 10..30 is world 16.
                    double at = axis.getWorldMin() + 0.3 * axis.getWorldRange();
                    int plain = axis.worldToScreen(at);
                    axis.setZoomStrategy(zoom);
                    String what = axis.getClass().getSimpleName() + " " + zoom + " inverted=" + inverted;
                    // The zoom must move at least this point, otherwise setting a strategy could
                    // be silently ignored.
                    assertNotEquals(what, plain, axis.worldToScreen(at));
                    // Inside the 0.2..0.7 viewport, where the fisheye's curves are defined.
                    for (double f = 0.25; f < 0.7; f += 0.05) {
                        double world = axis.getWorldMin() + f * axis.getWorldRange();
                        // The tolerance of 0.01 allows for the pixel rounding in worldToScreen.
                        assertEquals(what + " at " + world, world, axis.screenToWorld(axis.worldToScreen(world)), 0.01);
                    }
                }
            }
        }
    }

    @Test
    public void aWeakListenerLeavesItsListenerCollectable() throws Exception {
        for (Supplier<CoordinateAxisModel> factory : models()) {
            CoordinateAxisModel axis = factory.get();
            CoordinateAxisListener listener = new CoordinateAxisListener() {
                public void rangeChanged(CoordinateAxisEvent e) { }
            };
            WeakReference<CoordinateAxisListener> reference = new WeakReference<>(listener);
            axis.addWeakCoordinateListener(listener);
            // Dropping the local reference leaves the weak wrapper as the only path to the
            // listener.
            listener = null;
            // Garbage collection is only requested, so the loop retries up to 50 times with a 10
            // ms pause until the reference clears.
            for (int i = 0; i < 50 && reference.get() != null; i++) {
                System.gc();
                Thread.sleep(10);
            }
            assertNull(axis.getClass().getSimpleName(), reference.get());
            // the emptied wrapper drops itself while the change is delivered
            axis.setWorld(0, 50);
        }
    }

    @Test
    public void zoomLensMeetsTheScreen() {
        // No zoom: world 15 of 10..30 on 101 pixels is pixel 25.
        SimpleCoordinateAxisModel axis = new SimpleCoordinateAxisModel(101, 10, 30);
        assertEquals(25, axis.worldToScreen(15));
        // The bifocal lens 0.4..0.6 at factor 2 spans 0.3..0.7 zoomed.
        axis.setZoomStrategy(new BifocalLensZoom(0.4, 0.6, 2));
        // World 18 is normalized 0.4, the lens' left edge, which lands at 0.3 of 100 pixels. World
        // 22 at 0.6 lands at 0.7.
        assertEquals(30, axis.worldToScreen(18));
        assertEquals(70, axis.worldToScreen(22));
        // The standard zoom shows 0.25..0.75 across the screen.
        axis.setZoomStrategy(new StandardViewportZoom(0.25, 0.75));
        // 15 is normalized 0.25, the viewport's start, so pixel 0. 20 is 0.5, halfway through
        // 0.25..0.75, so pixel 50.
        assertEquals(0, axis.worldToScreen(15));
        assertEquals(50, axis.worldToScreen(20));
    }

    @Test
    public void coordinatorKeepsSliderAndLensInStep() {
        // A normalized range model on 0..1 that the coordinator ties to the lens.
        MBoundedRangeModel range = new MBoundedRangeModel(0, 1, 0, 1);
        BifocalLensZoom lens = new BifocalLensZoom(4);
        SimpleCoordinateAxisModel axis = new SimpleCoordinateAxisModel(101, 0, 100);
        axis.setZoomStrategy(lens);
        new AxisCoordinator(range, axis);
        List<CoordinateAxisEvent> heard = new ArrayList<>();
        axis.addCoordinateListener(heard::add);

        // The slider's window becomes the lens window.
        range.setValueAndExtent(this, 0.4, 0.2);
        // The window 0.4..0.6 is centred on world 50, which stays at pixel 50 within one pixel.
        assertEquals(50, axis.worldToScreen(50), 1);
        // Zoomed by 4, world 40..60 spans more than 70 of the 100 pixels.
        assertTrue(axis.worldToScreen(60) - axis.worldToScreen(40) > 70);

        // A lens moved by someone else moves the slider to the lens' zoomed boundaries.
        lens.setZoomWindowNormalized(this, 0.45, 0.55);
        double[] zoomed = lens.getLensBoundariesZoomed();
        assertEquals(zoomed[0], range.getValue(), 1e-9);
        assertEquals(zoomed[1] - zoomed[0], range.getExtent(), 1e-9);

        axis.setWorld(0, 200);
        // Only setWorld reaches this listener. The earlier slider and lens changes added no event
        // to it.
        assertEquals(1, heard.size());
    }
}
