/*
 * Forwards every palette event to the owning color map as a "palette" property change followed by
 * a fresh color-map change event.
 */
package com.daltevex.colormap;

import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

class SimpleColorMap$2 implements PaletteListener {
      final SimpleColorMap colorMap;

      SimpleColorMap$2(SimpleColorMap colorMap) {
         this.colorMap = colorMap;
      }

      @Override
      public void handleEvent(PaletteEvent event) {
         this.colorMap.firePropertyChange("palette", null, null);
         this.colorMap.fireColorMapChanged(new ColorMapEvent());
      }
   }
