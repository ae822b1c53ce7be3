package com.daltevex.util.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.EtchedBorder;

/**
 * Painting always uses black plus the brighter shade of the component background; etchType,
 * highlightColor and shadowColor only feed the getters.
 */
public class SimpleEtchedBorder extends AbstractBorder {
    protected int etchType;
    protected Color highlightColor;
    protected Color shadowColor;

    /**
     * Creates a lowered etched border.
     */
    public SimpleEtchedBorder() {
        this(EtchedBorder.LOWERED);
    }

    /**
     * Creates an etched border of the specified type.
     * The default value for highlight and shadow colors is used.
     * The specified value for border etching type is used.
     *
     * @param etchType the type of etching that the border has.
     * @see EtchedBorder
     */
    public SimpleEtchedBorder(int etchType) {
        this(etchType, null, null);
    }

    /**
     * Creates a lowered etched border with the specified highlighting
     * and shadowing.
     *
     * @param highlight the color to use for the etching highlight.
     * @param shadow    the color to use for the etching shadow.
     * @see EtchedBorder
     */
    public SimpleEtchedBorder(Color highlight, Color shadow) {
        this(EtchedBorder.LOWERED, highlight, shadow);
    }

    /**
     * Creates an etched border with the specified etch-type,
     * highlighting, and shadowing.
     *
     * @param etchType  the type of etching that the border has.
     * @param highlight the color to use for the etching highlight.
     * @param shadow    the color to use for the etching shadow.
     * @see EtchedBorder
     */
    public SimpleEtchedBorder(int etchType, Color highlight, Color shadow) {
        this.etchType = etchType;
        highlightColor = highlight;
        shadowColor = shadow;
    }

    /**
     * Paints the etched border in black and a brighter shade of the
     * component's background.
     *
     * @param c      the component for which this border is being painted
     * @param g      the paint graphics
     * @param newx   the x position of the painted border
     * @param newy   the y position of the painted border
     * @param width  the width of the painted border
     * @param height the height of the painted border
     */
    @Override
    public void paintBorder(Component c, Graphics g, int newx, int newy,
                            int width, int height) {
        int w = width;
        int h = height;

        // Coordinates below are relative to the border origin; the translation is undone at the
        // end so the caller's Graphics is left as it was.
        g.translate(newx, newy);

        // This is the component background, not the Graphics' previous color; it must be non-null.
        Color oldColor = c.getBackground();

        g.setColor(Color.black);
        // Left edge: black at x = inset, highlight one pixel inside; both stop short of the bottom
        // line, e.g. h 20 and inset 0 give black from y 0 to 18.
        g.drawLine(inset, inset, inset, h - inset - 2);
        g.setColor(oldColor.brighter());
        g.drawLine(inset + 1, inset + 1, inset + 1, h - inset - 3);

        g.setColor(Color.black);
        // Right edge: highlight one pixel outside the black line, e.g. w 100 gives black at x 98
        // and highlight at x 99.
        g.drawLine(w - inset - 2, inset, w - inset - 2, h - inset - 2);
        g.setColor(oldColor.brighter());
        g.drawLine(w - inset - 1, inset, w - inset - 1, h - inset - 1);

        g.setColor(Color.black);
        g.drawLine(inset, h - inset - 2, w - inset - 2, h - inset - 2);
        g.setColor(oldColor.brighter());
        g.drawLine(inset, h - inset - 1, w - inset - 1, h - inset - 1);

        g.setColor(Color.black);
        // The top edge is two segments around an opening, e.g. newx 20, inset 4 and gap 10 give
        // segments ending at x 18 and starting at x 32.
        g.drawLine(inset, inset, newx - inset/ 2, inset);
        g.drawLine(newx + gap + inset/2, inset, w - inset - 2, inset);
        g.setColor(oldColor.brighter());
        g.drawLine(inset + 1, inset + 1, newx - inset/2, inset + 1);
        g.drawLine(newx + gap + inset/2, inset + 1, w - inset - 3, inset + 1);

        g.translate(-newx, -newy);
    }

    /**
     * Reinitialize the insets parameter with this Border's current Insets.
     *
     * @param c      the component for which this border insets value applies
     * @param insets the object to be reinitialized
     */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Always 2 on each side, matching the two-pixel black-plus-highlight band, whatever inset,
        // gap or etchType hold; the passed object is reused.
        insets.bottom = 2;
        insets.right = 2;
        insets.top = 2;
        insets.left = 2;
        return insets;
    }

    /**
     * Returns the insets of the border.
     *
     * @param c the component for which this border insets value applies
     */
    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(2, 2, 2, 2);
    }

    /**
     * Returns whether the border is opaque.
     */
    @Override
    public boolean isBorderOpaque() {
        return true;
    }

    /**
     * Returns the etching type of this border.
     */
    public int getEtchType() {
        return etchType;
    }

    /**
     * Returns the highlight color of this border.
     * If no highlight color was set in the constructor,
     * then this will be derived from the specified component's background color.
     *
     * @param c the component for which this border insets value applies
     */
    public Color getHighlightColor(Component c) {
        // Without a set color the result follows the component's current background, so c must be
        // non-null then.
        return (highlightColor != null) ? highlightColor :
                c.getBackground().brighter();
    }

    /**
     * Returns the highlight color of this border.
     */
    public Color getHighlightColor() {
        return highlightColor;
    }

    /**
     * Returns the shadow color of this border.
     * If no shadow color was set in the constructor,
     * then this will be derived from the specified component's background color.
     *
     * @param c the component for which this border insets value applies
     */
    public Color getShadowColor(Component c) {
        return (shadowColor != null) ? shadowColor :
                c.getBackground().darker();
    }

    /**
     * Returns the shadow color of this border.
     */
    public Color getShadowColor() {
        return shadowColor;
    }

    /**
     * Both default to 0; inset moves every line inward and gap widens the top opening; inset/2
     * truncates, so inset 3 gives 1.
     */
    int inset = 0;
    int gap = 0;
}
