/*
 * For each selected value, supplies the panel with three colour maps (categorical, custom and
 * predefined), a type, a format and numeric bounds, and stores which map is current. The panel
 * compares the current map with the kind maps by identity.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.b.d;
import com.daltevex.o.f;

import java.text.Format;

public interface ColorMapPanelModel {

    /**
     * Color selection
     *
     * @return color selection
     */
    f getColorSelection();

    d getCategoricalColorMap(Object selectedValue);

    d getCustomColorMap(Object selectedValue);

    d getPredefinedColorMap(Object selectedValue);

    Format getFormat(Object selectedValue);

    Number getNumericMin(Object selectedValue);

    Number getNumericMax(Object selectedValue);

    d getCurrentColorMap(Object selectedValue);

    void setCurrentColorMap(Object selectedValue, d colorMap);

    Class getType(Object selectedValue);

}
