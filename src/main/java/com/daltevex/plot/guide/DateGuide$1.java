/*
 * Axis listener for a DateGuide: a range change repaints the guide and, when it sits in a plot
 * panel, reruns that panel's layout.
 */
package com.daltevex.plot.guide;

import com.daltevex.soom.lens.coordinate.CoordinateAxisEvent;
import com.daltevex.soom.lens.coordinate.CoordinateAxisListener;

class DateGuide$1
        implements CoordinateAxisListener {

    public void rangeChanged(CoordinateAxisEvent ev) {
        guide.repaint();
        if (guide.plotPanel != null) {
            guide.plotPanel.updateLayout();
        }
    }

    DateGuide guide;

}
