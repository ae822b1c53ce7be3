/*
 * Draws a titled border, placing the title text over, above, inside or below an inner border
 * according to a TitledBorder position constant and a justification. paintBorder and
 * getBorderInsets make matching layout choices: the insets reserve room for the title line, and
 * painting shrinks the inner border's rectangle and puts the title baseline in that room. When the
 * title straddles the inner border's top or bottom edge, the inner border is painted in clipped
 * strips so its line does not cross the text. A border, font or color left unset falls back to a
 * UIManager default. updateFromAction can take the title from an Action's NAME.
 */
package com.daltevex.util.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import static javax.swing.border.TitledBorder.ABOVE_BOTTOM;
import static javax.swing.border.TitledBorder.ABOVE_TOP;
import static javax.swing.border.TitledBorder.BELOW_BOTTOM;
import static javax.swing.border.TitledBorder.BELOW_TOP;
import static javax.swing.border.TitledBorder.BOTTOM;
import static javax.swing.border.TitledBorder.CENTER;
import static javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION;
import static javax.swing.border.TitledBorder.DEFAULT_POSITION;
import static javax.swing.border.TitledBorder.LEADING;
import static javax.swing.border.TitledBorder.LEFT;
import static javax.swing.border.TitledBorder.RIGHT;
import static javax.swing.border.TitledBorder.TOP;
import static javax.swing.border.TitledBorder.TRAILING;

public class SimpleTitledBorder extends AbstractBorder {
    /**
     * A null or empty title means no text is drawn, the inner border is painted over the full
     * area, and no title room is added to the insets.
     */
    protected String title;
    protected Border border;
    /**
     * One of the TitledBorder position constants; the default 0 is DEFAULT_POSITION, which
     * paintBorder and getBorderInsets lay out like TOP.
     */
    protected int titlePosition;
    /**
     * A TitledBorder justification constant; the default 0 is DEFAULT_JUSTIFICATION, which is
     * resolved like LEADING.
     */
    protected int titleJustification;
    protected Font titleFont;
    protected Color titleColor;
    /**
     * Scratch point holding the title's baseline origin, overwritten on every paint.
     */
    private Point titlePoint = new Point();

    /**
     * Reads the given Action keys, or NAME, SHORT_DESCRIPTION, ACTION_COMMAND_KEY and enabled when
     * fields is null, skipping null entries. Only NAME changes state: it sets the title to the
     * action's name, or to null when action is null. ActionNameListener calls this with fields set
     * to null.
     */
    final void updateFromAction(Action action, String[] fields) {
        if (fields == null) {
            fields = new String[] { Action.NAME, Action.SHORT_DESCRIPTION,
                                    Action.ACTION_COMMAND_KEY,
                                    "enabled" };
        }
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            if (field != null) {
                if (field.equals(Action.NAME)) {
                    // The cast throws ClassCastException if the action's NAME value is not a
                    // String.
                    title = (action != null) ? (String)action.getValue(field) : null;
                } else if (field.equals(Action.SHORT_DESCRIPTION)) {
                } else if (field.equals("enabled")) {
                }
            }
        }
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w,
                            int h) {
        // This local shadows the field and already includes the UIManager fallback.
        Border border = getBorder();

        String title = getTitle();
        // A null or empty title skips to the final else branch.
        if (title != null && !title.equals("")) {
            int edge = 2;
            // An edge of 2 shrinks the inner border's rectangle by 2 on every side; for x=0, y=0,
            // w=100, h=50 it becomes 2,2,96,46.
            Rectangle borderRect = new Rectangle(x+edge, y+edge, w-(edge*2), h-(edge*2));
            // The caller's font and color are saved here and put back after the title is drawn, so
            // the Graphics is returned as it was given.
            Font font = g.getFont();
            Color color = g.getColor();
            
            g.setFont(resolveFont(c));
            FontMetrics fm = g.getFontMetrics();
            // accent holds the full line height, including leading, and is used only for BOTTOM
            // and BELOW_BOTTOM.
            int accent = fm.getHeight();
            int descent = fm.getDescent();
            int ascent = fm.getAscent();
            int width = fm.stringWidth(getTitle());
            
            final Insets insets;
            if (border != null) {
                insets = border.getBorderInsets(c);
            } else {
                // With no inner border, zero insets let the title line up with the edge rectangle
                // alone.
                insets = new Insets(0, 0, 0, 0);
            }
            int position = getTitlePosition();

            switch (position) {
                case ABOVE_TOP:
                    {
                        // ABOVE_TOP pushes the inner border down by one text line plus 2 and puts
                        // the baseline just above it. With ascent 10 and descent 3, yOffset is 15,
                        // so a border top of 2 moves to 17 and the baseline sits at 17 - 5 = 12.
                        int yOffset = ascent + descent + (Math.max(edge, 4) - edge);
                        borderRect.y += yOffset;
                        borderRect.height -= yOffset;
                        titlePoint.y = borderRect.y - (descent + edge);
                    }
                    break;
                case DEFAULT_POSITION:
                case TOP:
                    {
                        // TOP lowers the border by half the ascent, so its top line runs through
                        // the text, then centers the text on the border's top inset. With ascent
                        // 10, descent 3 and insets.top 2, the border top becomes 7 and the
                        // baseline 7 - 3 + (2 + 13) / 2 = 11.
                        int yOffset = ascent / 2 + edge - 2;
                        yOffset = Math.max(0, yOffset);
                        borderRect.y += yOffset;
                        borderRect.height -= yOffset;
                        titlePoint.y = borderRect.y - descent +
                        ((insets.top + (ascent + descent)) / 2);
                    }
                    break;
                case BELOW_TOP:
                    // BELOW_TOP and ABOVE_BOTTOM leave the rectangle unchanged and put the title
                    // inside the border, past its own inset plus 2 pixels.
                    titlePoint.y = borderRect.y + insets.top + ascent + 2;
                    break;
                case ABOVE_BOTTOM:
                    titlePoint.y = borderRect.y + borderRect.height -
                        (insets.bottom + descent + 2);
                    break;
                case BOTTOM:
                    // BOTTOM trims half a line off the bottom and centers the text on the bottom
                    // inset, so the border's bottom edge passes through the title.
                    borderRect.height -= (accent / 2);
                    titlePoint.y = borderRect.y + borderRect.height -
                        descent + ((ascent + descent - insets.bottom) / 2);
                    break;
                case BELOW_BOTTOM:
                    // BELOW_BOTTOM trims a full line and puts the baseline 2 pixels plus the
                    // ascent below the border's new bottom.
                    borderRect.height -= accent;
                    titlePoint.y = borderRect.y + borderRect.height +
                                   ascent + 2;
                    break;
            }

            int justification = getTitleJustification();
            // LEADING, TRAILING and DEFAULT_JUSTIFICATION are resolved to LEFT or RIGHT by the
            // component's orientation; in right-to-left, leading and the default both become
            // RIGHT.
            if (!isLeftToRight(c)) {
                if (justification == LEADING || 
                        justification == DEFAULT_JUSTIFICATION) { 
                    justification = RIGHT;
                } else if (justification == TRAILING) {
                    justification = LEFT;
                }
            } else {
                if (justification == LEADING || 
                        justification == DEFAULT_JUSTIFICATION) {
                    justification = LEFT;
                } else if (justification == TRAILING) {
                    justification = RIGHT;
                }
            }

            switch (justification) {
                case LEFT:
                    // LEFT starts 5 pixels past the border's left inset and RIGHT mirrors that
                    // from the right. CENTER centers the text in the rectangle, so a width of 96
                    // and a 40-pixel title give an offset of 28.
                    titlePoint.x = borderRect.x + 5 + insets.left;
                    break;
                case RIGHT:
                    titlePoint.x = borderRect.x + borderRect.width -
                                    (width + 5 + insets.right);
                    break;
                case CENTER:
                    titlePoint.x = borderRect.x +
                                   ((borderRect.width - width) / 2);
                    break;
            }

            if (border != null) {
                // The border is painted in one piece unless the position is TOP or
                // DEFAULT_POSITION and the text rises above the border's top, or the position is
                // BOTTOM and the text drops below the border's bottom.
                if (((position != TOP && position != DEFAULT_POSITION)
                        || borderRect.y <= titlePoint.y - ascent)
                        && (position != BOTTOM
                        || borderRect.y + borderRect.height >= titlePoint.y + descent)) {
                    border.paintBorder(c, g, borderRect.x, borderRect.y,
                                       borderRect.width, borderRect.height );
                } else {
                    // the title overlaps the border: paint the border around it
                    Rectangle saveClip;
                    Rectangle clipRect = new Rectangle();

                    // The original clip is kept so that each strip starts from it and the clip can
                    // be restored at the end.
                    saveClip = g.getClipBounds();

                    clipRect.setBounds(saveClip);
                    // Left strip, from x to one pixel before the title. intersect narrows clipRect
                    // in place and returns false when nothing remains, so an empty strip is
                    // skipped.
                    if (intersect(clipRect, x, y, titlePoint.x - 1 - x, h)) {
                        g.setClip(clipRect);
                        border.paintBorder(c, g, borderRect.x, 
                                           borderRect.y, borderRect.width,
                                           borderRect.height);
                    }

                    clipRect.setBounds(saveClip);
                    // Right strip, from one pixel after the title to the right edge x + w.
                    if (intersect(clipRect,
                                       titlePoint.x + width + 1, y, 
                                       x + w - (titlePoint.x + width + 1), 
                                       h)) {
                        g.setClip(clipRect);
                        border.paintBorder(c, g, borderRect.x, 
                                           borderRect.y, 
                                           borderRect.width, 
                                           borderRect.height );
                    }

                    // Only BOTTOM reaches this branch: its middle strip covers the title's column
                    // above the text. For TOP and DEFAULT_POSITION the strip lies beneath the
                    // text, so in both cases only the rows where the text sits are left out.
                    if (position != TOP && position != DEFAULT_POSITION) {
                        // above the title
                        clipRect.setBounds(saveClip);                            
                        if (intersect(clipRect, titlePoint.x - 1, y, width + 2,
                                           titlePoint.y - (ascent) - y)) {
                            g.setClip(clipRect);
                            border.paintBorder(c, g, borderRect.x, 
                                               borderRect.y,
                                               borderRect.width, 
                                               borderRect.height);
                        }
                    } else {
                        // beneath the title
                        clipRect.setBounds(saveClip);
                        if (intersect(clipRect, titlePoint.x - 1, titlePoint.y + descent,
                                           width + 2, y + h - titlePoint.y - descent)) {
                            g.setClip(clipRect);
                            border.paintBorder(c, g, borderRect.x,
                                               borderRect.y,
                                               borderRect.width,
                                               borderRect.height);
                        }
                    }
                
                    // Restoring the clip stops the last strip from limiting the title drawing and
                    // later painting.
                    g.setClip(saveClip);
                }
            }


            // The title is drawn after the border so the text lies on top of any border lines.
            g.setColor(getTitleColor());        
            g.drawString(getTitle(), titlePoint.x, titlePoint.y);

            g.setFont(font);
            g.setColor(color);
        } else {
            if (border != null) {
                // Without a title, the inner border fills the whole area with no edge inset.
                border.paintBorder(c, g, x, y, w, h);
            }
        }
    }

    /**
     * Returns this Border's current Insets.
     * @param c the component for which this border insets value applies
     */
    public Insets getBorderInsets(Component c) {
        // A fresh Insets is made on each call, so callers may change the result.
        return getBorderInsets(c, new Insets(0,0,0,0));
    }

    /**
     * Reinitialize the insets parameter with this Border's current Insets. 
     * @param c the component for which this border insets value applies
     * @param insets the object to be reinitialized
     */
    public Insets getBorderInsets(Component c, Insets insets) {
        Insets nInsets;
        Border border = getBorder();

        // These defaults apply when the component yields no font metrics: a 10-pixel line with no
        // descent.
        int ascent=10, descent=0, lineHeight=10;

        if (border != null) {
            // An AbstractBorder can fill the caller's Insets directly; any other border returns
            // its own object, whose values are copied.
            if (border instanceof AbstractBorder) {
                ((AbstractBorder)border).getBorderInsets(c, insets);
            } else { // can't reuse
                nInsets = border.getBorderInsets(c);
                insets.top = nInsets.top;
                insets.right = nInsets.right;
                insets.bottom = nInsets.bottom;
                insets.left = nInsets.left;
            }
        } else {
            insets.bottom = insets.right = insets.top = insets.left = 0;
        }

        // Space between border edge and title/component box
        insets.left+=4;
        insets.right+=4;
        insets.top+=4;
        insets.bottom+=4;

        String title = getTitle();
        // Title room is added only when a component is given, because its FontMetrics are needed.
        if (c != null && title != null && !title.equals("")) {
            // Get metrics
            FontMetrics fm = c.getFontMetrics(resolveFont(c));
            if (fm != null) {
                descent = fm.getDescent();
                ascent = fm.getAscent();
                lineHeight = fm.getHeight();
            }

            int position = getTitlePosition();

            switch (position) {
                case ABOVE_TOP:
                    // Math.max(2, 4) - 2 is always 2, the same amount paintBorder adds with edge
                    // 2, so the two methods agree.
                    insets.top += ascent + descent + 
                      (Math.max(2, 4) - 2);
                    break;
                case DEFAULT_POSITION:
                case TOP:
                    // TOP reserves a whole text line although painting moves the border down only
                    // half the ascent, so the content starts below the text that straddles the
                    // border.
                    insets.top += ascent + descent;
                    break;
                case BELOW_TOP:
                    insets.top += ascent + descent + 2;
                    break;
                case ABOVE_BOTTOM:
                    insets.bottom += ascent + descent + 2;
                    break;
                case BOTTOM:
                    insets.bottom += ascent + descent;
                    break;
                case BELOW_BOTTOM:
                    // The full line height here matches the amount paintBorder trims through
                    // accent.
                    insets.bottom += lineHeight;
                    break;
            }
        }
        return insets;
    }

    /**
     * Returns false because the gaps around the title and between the clipped strips are left
     * unpainted.
     */
    public boolean isBorderOpaque() { return false; }

    public String getTitle() {
        return title;
    }

    public Border getBorder() {
        Border b = border;
        if (b == null) {
            // The fallback may still be null if the look and feel has no such key; paintBorder
            // then draws no inner border.
            b = UIManager.getBorder("TitledBorder.border");
        }
        return b;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public int getTitleJustification() {
        return titleJustification;
    }

    public Font getTitleFont() {
        Font f = titleFont;
        if (f == null) {
            f = UIManager.getFont("TitledBorder.font");
        }
        return f;
    }

    public Color getTitleColor() {
        Color c = titleColor;
        if (c == null) {
            c = UIManager.getColor("TitledBorder.titleColor");
        }
        return c;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the minimum dimensions this border requires 
     * in order to fully display the border and title.
     * @param c The component where this border will be drawn
     */
    public Dimension getMinimumSize(Component c)  {
        // Starts from the full insets and widens for the title. ABOVE_TOP and BELOW_BOTTOM take
        // the wider of the title and the insets. TOP, BELOW_TOP and ABOVE_BOTTOM add the text
        // width plus 4. DEFAULT_POSITION and BOTTOM add only the width. With insets of 6 + 6 and a
        // 50-pixel title, this gives 50, 66 and 62.
        Insets insets = getBorderInsets(c);
        Dimension minSize = new Dimension(insets.right + insets.left,
                                          insets.top + insets.bottom);   

        // c is dereferenced here, before the title check, so it must be non-null even when there
        // is no title.
        FontMetrics fm = c.getFontMetrics(resolveFont(c)); 
        // An empty title is not null, so it still reaches the switch and can add the 4-pixel
        // padding.
        if (getTitle() == null) {
            return minSize;
        }
        switch (titlePosition) {
            case ABOVE_TOP:
            case BELOW_BOTTOM:
                minSize.width = Math.max(fm.stringWidth(getTitle()), minSize.width);
                break;
            case TOP:
            case BELOW_TOP:
            case ABOVE_BOTTOM:
                minSize.width += fm.stringWidth(getTitle()) + 4;
                break;
            default:
                minSize.width += fm.stringWidth(getTitle());
                break;
        }
        return minSize;
    }

    /**
     * Returns the preferred dimensions this border requires
     * in order to fully display the border and title.
     * @param c the component where this border will be drawn
     */
    public Dimension getPreferredSize(Component c)  {
        // Repeats the computation of getMinimumSize line for line, so the preferred and minimum
        // sizes are always equal.
        Insets insets = getBorderInsets(c);
        Dimension minSize = new Dimension(insets.right + insets.left,
                                          insets.top + insets.bottom);   
        FontMetrics fm = c.getFontMetrics(resolveFont(c)); 
        if (getTitle() == null) {
            return minSize;
        }
        switch (titlePosition) {
            case ABOVE_TOP:
            case BELOW_BOTTOM:
                minSize.width = Math.max(fm.stringWidth(getTitle()), minSize.width);
                break;
            case TOP:
            case BELOW_TOP:
            case ABOVE_BOTTOM:
                minSize.width += fm.stringWidth(getTitle()) + 4;
                break;
            default:
                minSize.width += fm.stringWidth(getTitle());
                break;
        }
        return minSize;
    }


    
    /**
     * The font is chosen in this order: the explicit title font, the UIManager TitledBorder.font,
     * the component's font, then plain 12-point Dialog.
     */
    protected Font resolveFont(Component c) {
        Font f;
        if ((f=getTitleFont()) != null) {
            return f;
        }
        if (c != null && (f=c.getFont()) != null) {
            return f; 
        }
        return new Font("Dialog", Font.PLAIN, 12); 
    }

    /**
     * Clips rm to the given rectangle in place and reports whether any area remains. For example,
     * rm 0,0,100,50 with 10,0,20,100 becomes 10,0,20,50 and returns true; a width or height of 0
     * or less returns false and leaves rm with that size.
     */
    private static boolean intersect(Rectangle rm, int x, int y, 
                                     int width, int height) {
        int x1 = Math.max(x, rm.x);
        int x2 = Math.min(x + width, rm.x + rm.width);
        int y1 = Math.max(y, rm.y);
        int y2 = Math.min(y + height, rm.y + rm.height);

        rm.x = x1;
        rm.y = y1;
        rm.width = x2 - x1;
        rm.height = y2 - y1;
        
        if (rm.width <= 0 || rm.height <= 0) {
            return false;
        }
        return true;
    }

    /**
     * c must be non-null; its orientation decides which sides LEADING and TRAILING map to.
     */
    static boolean isLeftToRight( final Component c ) {
        return c.getComponentOrientation().isLeftToRight();
    }

}
