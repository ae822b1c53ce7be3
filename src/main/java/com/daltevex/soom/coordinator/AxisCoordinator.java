/*
 * Keeps a bounded range model and an axis's zoom strategy in step in both directions. A range
 * change becomes a zoom window in normalized units and is pushed to whichever supported strategy
 * the axis holds. A bifocal lens zoom change is read back as lens boundaries and written into the
 * range model. Each side passes the coordinator as the event source, and each listener ignores
 * events from that source, so an update does not bounce back.
 */
package com.daltevex.soom.coordinator;

import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;
import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import com.daltevex.soom.lens.zoom.CartesianFisheyeZoom;
import com.daltevex.soom.lens.zoom.StandardViewportZoom;
import com.daltevex.soom.lens.zoom.ZoomEvent;
import com.daltevex.soom.lens.zoom.ZoomListener;
import com.daltevex.soom.lens.zoom.ZoomStrategy;

/**
 * A simple coordinator
 */
public class AxisCoordinator {
    public AxisCoordinator(final MBoundedRangeModel rangeModel, final CoordinateAxisModel coordinateAxisModel) {
        rangeModel.addListener(new MBoundedRangeListener() {
            public void boundedRangeChanged(MBoundedRangeEvent event) {
                if (event.getSource() != getSelf()) {
                    double extent = rangeModel.getExtent();
                    double value = rangeModel.getValue();
                    double min_value;
                    double max_value;

                    // The window runs from the opposite end when world coordinates are inverted:
                    // value 0.2 and extent 0.3 give the window 0.5 to 0.8, otherwise 0.2 to 0.5.
                    if (coordinateAxisModel.getWorldCoordinatesInverted()) {
                        min_value = 1 - (value + extent);
                        max_value = 1 - value;
                    } else {
                        min_value = value;
                        max_value = value + extent;
                    }

                    // A strategy of any other type leaves this change without effect.
                    ZoomStrategy zoomStrategy = coordinateAxisModel.getZoomStrategy();
                    if (zoomStrategy instanceof BifocalLensZoom) {
                        BifocalLensZoom bifocal_lens = (BifocalLensZoom)zoomStrategy;
                        bifocal_lens.setZoomWindowNormalized(getSelf(), min_value, max_value);
                    } else if (zoomStrategy instanceof CartesianFisheyeZoom) {
                        CartesianFisheyeZoom cartesian_fisheye = (CartesianFisheyeZoom)zoomStrategy;
                        cartesian_fisheye.setZoomWindow(getSelf(), min_value, max_value);
                    } else if (zoomStrategy instanceof StandardViewportZoom) {
                        StandardViewportZoom standard_zoom = (StandardViewportZoom)zoomStrategy;
                        standard_zoom.setMinMaxValues(getSelf(), min_value, max_value);
                    }
                }
            }
        });
        // The zoom listener goes on the strategy held when the coordinator is built, so the axis
        // must already have a strategy, else this call throws NullPointerException.
        coordinateAxisModel.getZoomStrategy().addZoomListener(new ZoomListener() {
            public void zoomChanged(ZoomEvent event) {
                if (event.getSource() != getSelf()) {
                    if (coordinateAxisModel.getZoomStrategy() instanceof BifocalLensZoom) {
                        BifocalLensZoom bifocalLensZoom = (BifocalLensZoom)coordinateAxisModel.getZoomStrategy();
                        double[] lens_boundaries = bifocalLensZoom.getLensBoundariesZoomed();
                        double x1 = lens_boundaries[0];
                        double x2 = lens_boundaries[1];
                        double extent = x2 - x1;
                        double value = x1;

                        double min_value;
                        double max_value;
                        if (coordinateAxisModel.getWorldCoordinatesInverted()) {
                            min_value = 1 - (value + extent);
                            max_value = 1 - value;
                        } else {
                            min_value = value;
                            max_value = value + extent;
                        }

                        // The same inversion as above, in reverse: lens boundaries 0.1 to 0.4 on
                        // an inverted axis give value 0.6 and extent 0.3.
                        rangeModel.setValueAndExtent(getSelf(), min_value, max_value - min_value);
                    }
                }
            }
        });
    }

    /**
     * Inside the anonymous listeners, this names the listener itself, so this method gives them
     * the coordinator to use as event source and in the source checks.
     */
    private AxisCoordinator getSelf() {
        return this;
    }
}
