/*
 * Paints a small bevelled button with a filled triangular marker whose direction depends on a
 * click model's index, using colors read from a properties model. The constructor loads the colors
 * first, then registers a properties listener that reloads and repaints, and a model listener that
 * repaints after each advance.
 */
package com.daltevex.button.model;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

public class ColorButton extends ColorComponent {

    /**
     * The model.
     */
    private final ClickModel model;

    /**
     * The name.
     */
    private final String name;

    /**
     * The background color.
     */
    private Color backgroundColor;

    /**
     * The marker color.
     */
    private Color markerColor;

    public ColorButton(String name, ClickModel model, PropertiesModel propertiesModel) {
        this.model = model;
        this.name = name;

        // This must run before any paint, because paint calls brighter() on backgroundColor.
        updateProperties(propertiesModel);
        propertiesModel.addPropertiesListener(new ColorPropertyListener(this, propertiesModel));
        model.addListener(new RepaintListener(this));
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        Dimension r = getSize();
        // For a button 20 pixels high, mid is 9 and the marker spans rows 2 to 17; columns run
        // from 2 to width minus 3.
        int mid = (r.height - 1) / 2;
        int t = 2;
        int b = r.height - 3;
        int l = 2;
        int rr = r.width - 3;

        // The top and left edges get the lighter shade and the right and bottom edges the darker
        // one, which gives a raised look.
        g.setColor(backgroundColor.brighter());
        g.drawLine(0, 0, 0, r.height - 1);
        g.drawLine(0, 0, r.width - 2, 0);

        g.setColor(backgroundColor.darker());
        g.drawLine(r.width - 1, 0, r.width - 1, r.height - 1);
        g.drawLine(1, r.height - 1, r.width - 1, r.height - 1);

        g.setColor(markerColor);
        // Left-pointing marker until the last index, then a right-pointing one
        if (model.getIndex() < model.getCapacity() - 1) {
            // With capacity 3, indices 0 and 1 draw this triangle with its tip at the left middle,
            // and index 2 takes the else branch, which is inset by one pixel.
            final Polygon polygon = new Polygon();
            polygon.addPoint(l, mid);
            polygon.addPoint(rr, t);
            polygon.addPoint(rr, b);
            g.fillPolygon(polygon);
        } else {
            final Polygon polygon = new Polygon();
            polygon.addPoint(l + 1, t + 1);
            polygon.addPoint(l + 1, b - 1);
            polygon.addPoint(rr, mid);
            g.fillPolygon(polygon);
        }
    }

    final void updateProperties(PropertiesModel propertiesModel) {
        // Each color is looked up by class, button name and key, with the given RGB model passed
        // as the default; setBackground keeps the component's background in step.
        backgroundColor = ((ColorModel)propertiesModel.getProperty(getClass(), name, "backgroundColor", new RGBColorModel(150, 180, 220))).getColor();
        setBackground(backgroundColor);

        markerColor = ((ColorModel)propertiesModel.getProperty(getClass(), name, "markerColor", new RGBColorModel(255, 255, 0))).getColor();
    }

}
