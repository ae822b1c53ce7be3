/*
 * Listens for axis range changes and makes its owning guide repaint and revalidate, then asks the
 * owner's plot panel, when one is set, to update its layout.
 */
package com.daltevex.plot.guide;

import com.daltevex.soom.lens.coordinate.CoordinateAxisEvent;
import com.daltevex.soom.lens.coordinate.CoordinateAxisListener;

class YNumberGuide$1 implements CoordinateAxisListener {
  YNumberGuide owner;

  public void rangeChanged(final CoordinateAxisEvent event) {
    owner.repaint();
    owner.invalidate();

    if (owner.plotPanel != null) {
      owner.plotPanel.updateLayout();
    }
  }
}
