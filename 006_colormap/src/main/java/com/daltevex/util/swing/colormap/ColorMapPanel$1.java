/*
 * On each selection change, has the panel re-pick its radio button and then refresh its editors
 * and current map.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.o.d;
import com.daltevex.o.e;

class ColorMapPanel$1 implements e {
    final ColorMapPanel panel;

    ColorMapPanel$1(ColorMapPanel colormappanel) {
        panel = colormappanel;
    }

    public void selectionChanged(d selectionEvent) {
        panel.updateSelectedVariable();
        panel.updateColorMap();
    }
}
