/*
 * Forwards every change of the watched interval to the owning color map as an "inverval" property
 * change, then a fresh color-map change event.
 */
package com.daltevex.colormap;

import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;

class SimpleColorMap$1 implements IntervalListener {
      final SimpleColorMap colorMap;

      SimpleColorMap$1(SimpleColorMap colorMap) {
         this.colorMap = colorMap;
      }

      @Override
      public void intervalChanged(IntervalEvent event) {
         this.colorMap.firePropertyChange("inverval", null, null);
         this.colorMap.fireColorMapChanged(new ColorMapEvent());
      }
   }
