/*
 * Axis listener for an XNumberGuide that reacts to range changes.
 */
package com.daltevex.plot.guide;

import com.daltevex.soom.lens.coordinate.CoordinateAxisEvent;
import com.daltevex.soom.lens.coordinate.CoordinateAxisListener;

class XNumberGuide$1
        implements CoordinateAxisListener {

    public void rangeChanged(CoordinateAxisEvent ev) {
        guide.repaint();
        // Marking the guide and its ancestors invalid makes the validate inside updateLayout lay
        // them out again.
        guide.invalidate();
        if (guide.plotPanel != null) {
            guide.plotPanel.updateLayout();
        }
    }

    final XNumberGuide guide;

    XNumberGuide$1(XNumberGuide xnumberguide) {
        guide = xnumberguide;
    }
}
