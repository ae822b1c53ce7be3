/*
 * Draws a palette as a horizontal strip of filled rectangles inside the component's insets, and
 * repaints whenever the palette it shows fires an event. setPalette moves one shared listener from
 * the old palette to the new one, so only the palette on display triggers repaints. paintComponent
 * fills the background when opaque, then splits the inner width into one band per palette entry or
 * into 256 sampled slices.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.palette.InterpolatedPalette$Mode;
import com.daltevex.palette.Palette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * PaletteView visualizes a {@link Palette} in a schematic way.
 */
public class PaletteView extends JComponent {
    private InterpolatedPalette$Mode renderMode = InterpolatedPalette$Mode.Ramps;
    private Palette palette;
    /**
     * One pixel above and below; these insets shrink the painted strip's height.
     */
    protected final Border emptyBorder = BorderFactory.createEmptyBorder(1, 0, 1, 0);

    /**
     * Constructs a PaletteView
     */
    public PaletteView() {
        setBorder(emptyBorder);
        // The preferred height of 24 pixels includes the 2 border pixels.
        setPreferredSize(new Dimension(-1, 24));
    }

    public PaletteView(Palette palette) {
        this();
        setPalette(palette);
    }

    /**
     * One listener instance serves every palette, so removeListener in setPalette can detach the
     * same object that was added.
     */
    private PaletteListener paletteListener = new PaletteListener() {
        public void handleEvent(PaletteEvent e) {
            repaint();
        }
    };

    public void setPalette(Palette palette) {
        // Skipping an unchanged palette avoids registering the listener twice on it.
        if (this.palette != palette) {
            if (this.palette != null) {
                this.palette.removeListener(paletteListener);
            }

            this.palette = palette;

            if (this.palette != null) {
                this.palette.addListener(paletteListener);
            }

            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(getForeground());
        }

        if (palette != null) {
            Dimension dim = this.getSize();
            final Insets insets = getInsets();

            double w = dim.width - insets.left - insets.right;
            switch (renderMode) {
                case Bands:
                    for (int i = 0; i < palette.size(); i++) {
                        Color c = palette.colorAt(i);
                        // With inner width 100 and 3 entries, band 1 spans left+33 to left+66; the
                        // +1 in the width overlaps the next band so truncation leaves no gaps.
                        int startX = insets.left + (int) (w * i / palette.size());
                        int endX = insets.left + (int) (w * (i + 1) / palette.size());
                        g.setColor(c);
                        g.fillRect(startX, insets.top, endX - startX + 1, dim.height - insets.top - insets.bottom);
                    }
                    break;
                case Ramps:
                    int res = 256;
                    for (int i = 0; i < res; i++) {
                        // Dividing by res-1 makes the samples run from 0.0 to 1.0 inclusive, so
                        // both palette ends are drawn.
                        double index = (double) i / (res - 1);
                        Color c = palette.colorAt(index);
                        // When the inner width is under 256 pixels, several slices land on the
                        // same pixel and the last one drawn wins.
                        int startX = insets.left + (int) (w * i / res);
                        int endX = insets.left + (int) (w * (i + 1) / res);
                        g.setColor(c);
                        g.fillRect(startX, insets.top, endX - startX + 1, dim.height - insets.top - insets.bottom);
                    }
            }
        }
    }

}
