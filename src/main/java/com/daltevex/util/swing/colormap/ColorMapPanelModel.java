/*
 * Supplies, for each variable key, the color data the panel edits: the selection naming the
 * variable, three mutable maps, a format, a numeric range and a type, plus a record of which map
 * is current.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.selection.SingleSelection;

import java.text.Format;

/**
 * Model for full color map panel (with categorical, custom, predefined options)
 */
public interface ColorMapPanelModel {

    SingleSelection getColorSelection();

    MutableColorMap getCategoricalColorMap(Object key);

    MutableColorMap getCustomColorMap(Object key);

    MutableColorMap getPredefinedColorMap(Object key);

    Format getFormat(Object key);

    Number getNumericMin(Object key);

    Number getNumericMax(Object key);

    ColorMap getCurrentColorMap(Object key);

    void setCurrentColorMap(Object key, ColorMap colorMap);

    Class getType(Object key);

}
