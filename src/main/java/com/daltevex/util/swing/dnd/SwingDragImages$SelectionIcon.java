/*
 * Paints a component at its full size through a clip limited to its selection. The constructor
 * asks the subclass for the clip and, when prerendering is on, paints once into an ARGB image;
 * paintIcon then draws that image or paints the component live.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Renders a clip of a swing component.
 */
abstract class SwingDragImages$SelectionIcon implements Icon {

    protected JComponent component; // drag source
    protected Area clip;

    private Image image;

    protected SwingDragImages$SelectionIcon(JComponent component) {
        this.component = component;
        // Runs before subclass constructors and field initializers, so getClip overrides can rely
        // only on the component passed in and on fields without initializers.
        this.clip = getClip(this.component);

        if (SwingDragImages.prerenderIcons) {
            this.image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            final Graphics imageGraphics = image.getGraphics();
            paint(imageGraphics, 0, 0);
            imageGraphics.dispose();
        }
    }

    /**
     * Overridden by subclasses to provide the clip area of the given
     * component.
     */
    protected Area getClip(Component component) {
        //subclass responsibility
        return null;
    }

    protected void paint(Graphics graphics, int dx, int dy) {
        graphics = graphics.create();
        graphics.translate(dx, dy);

        // A null clip from the base getClip clears clipping, so the whole component is painted.
        graphics.setClip(clip);

        try {
            // With double buffering off the component paints straight into this graphics; the
            // finally block sets it back to true even if painting throws.
            component.setDoubleBuffered(false);
            component.paint(graphics);
        } finally {
            component.setDoubleBuffered(true);
            graphics.dispose();
        }
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        if (image != null) {
            graphics.drawImage(this.image, x, y, null);
        } else {
            paint(graphics, x, y);
        }
    }

    public int getIconWidth() {
        return component.getWidth();
    }

    public int getIconHeight() {
        return component.getHeight();
    }

}
