/*
 * A container layer view that every constructor makes opaque and that may paint a background
 * color, given directly or looked up in a properties model under the key backgroundColor.
 */
package com.daltevex.layer;

import com.daltevex.color.ColorModel;
import com.daltevex.data.properties.PropertiesModel;

import java.awt.Color;

public class JBackgroundLayerView extends JContainerLayerView {

    private Color color;

    public JBackgroundLayerView(Color color) {
        this.color = color;
        if (color != null) {
            setBackground(color);
        }
        setOpaque(true);    // important
    }

    public JBackgroundLayerView(PropertiesModel propertiesModel) {
        setOpaque(true);    // important
    }

    public JBackgroundLayerView(String name, PropertiesModel propertiesModel) {
        // The name-specific entry wins over the class-wide one. With neither, color stays null and
        // setBackground is not called, so the component keeps its current background.
        if (propertiesModel.isAvailable(getClass(), name, "backgroundColor")) {
            color = ((ColorModel)propertiesModel.getValue(getClass(), name, "backgroundColor")).getColor();

        } else if (propertiesModel.isAvailable(getClass(), "backgroundColor")) {
            color = ((ColorModel)propertiesModel.getValue(getClass(), "backgroundColor")).getColor();

        } else {
            color = null;
        }

        if (color != null) {
            setBackground(color);
        }

        setOpaque(true);    // important
    }
}
