/*
 * Basic look for a two-thumb range slider, with colors read from the ScrollBar keys of UIManager
 * once, in the constructor. createUI returns one shared instance for every component, so the color
 * fields are common to all sliders. paint runs the slider's layout update, then draws the
 * background, the track and the two thumbs in that order, so each later part lies over the earlier
 * ones. Thumbs are drawn after moving the graphics origin to the thumb's corner, so paintThumb and
 * paintArrow work in local coordinates from 0, 0.
 */
package com.daltevex.slider.plaf.basic;

import com.daltevex.slider.plaf.RangeSliderUI;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class BasicRangeSliderUI extends RangeSliderUI {
    private static final BasicRangeSliderUI sharedInstance = new BasicRangeSliderUI();
    /**
     * The background color of a
     * <code>JRangeSlider</code>
     */
    protected Color background;
    private static Color foreground;
    /**
     * The color of thumb of a
     * <code>JRangeSlider</code>
     */
    protected Color thumbColor;
    /**
     * The color of the track of a
     * <code>JRangeSlider</code>
     */
    protected Color trackColor;
    private static Color thumbHighlight;
    private Color thumbLightShadow;
    private Color thumbDarkShadow;
    private Color track;
    private Color trackHighlight;

    public static ComponentUI createUI(JComponent c) {
        return sharedInstance;
    }

    public BasicRangeSliderUI() {
        background = javax.swing.UIManager.getColor("ScrollBar.background");
        foreground = javax.swing.UIManager.getColor("ScrollBar.foreground");
        thumbHighlight = javax.swing.UIManager.getColor("ScrollBar.thumbHighlight");
        thumbLightShadow = javax.swing.UIManager.getColor("ScrollBar.thumbLightShadow");
        thumbDarkShadow = javax.swing.UIManager.getColor("ScrollBar.thumbDarkShadow");

        thumbColor = javax.swing.UIManager.getColor("ScrollBar.thumb");
        track = javax.swing.UIManager.getColor("ScrollBar.track");
        // trackColor is the fill of each thumb in paintThumb.
        trackColor = track;
        trackHighlight = javax.swing.UIManager.getColor("ScrollBar.trackHighlight");

        thumbCount = 1;
    }

    /**
     * Paints the <code>JRangeSlider</code>
     *
     * @param g This is the graphics context to paint the slider in.
     * @param c This is the <code>JRangeSlider</code> to be painted.
     */
    @Override
    public void paint(Graphics g, final JComponent c) {
        final JRangeSlider slider = (JRangeSlider) c;
        slider.updateLayout();

        // Paint the background of the slider
        paintBackground(slider.getModel(), slider, g, slider.getOrientation(), slider.getFullRect(), slider.getRangeBounds());

        // Paint the track
        paintTrack(slider, g, slider.getOrientation(), slider.getRangeBounds());

        // Paint thumbs
        Rectangle minThumb = slider.getMinThumbRect();
        Rectangle maxThumb = slider.getMaxThumbRect();
        // Vertical sliders point the min thumb's arrow down and the max thumb's arrow up;
        // horizontal sliders point them left and right. Each translation is undone right after its
        // thumb, so the next thumb and any later painting use the slider's own coordinates.
        if (slider.getOrientation() == SwingConstants.VERTICAL) {
            g.translate(minThumb.x, minThumb.y);
            paintThumb(c, g, SwingConstants.SOUTH, new Rectangle(0, 0, minThumb.width, minThumb.height));
            g.translate(-minThumb.x, -minThumb.y);

            // paint second thumb
            g.translate(maxThumb.x, maxThumb.y);
            paintThumb(c, g, SwingConstants.NORTH, new Rectangle(0, 0, maxThumb.width, maxThumb.height));
            g.translate(-maxThumb.x, -maxThumb.y);
        } else {
            g.translate(minThumb.x, minThumb.y);
            paintThumb(c, g, SwingConstants.WEST, new Rectangle(0, 0, minThumb.width, minThumb.height));
            g.translate(-minThumb.x, -minThumb.y);

            // paint second thumb
            g.translate(maxThumb.x, maxThumb.y);
            paintThumb(c, g, SwingConstants.EAST, new Rectangle(0, 0, maxThumb.width, maxThumb.height));
            g.translate(-maxThumb.x, -maxThumb.y);
        }

    }

    /**
     * Paints the background of the <code>JRangeSlider</code>
     */
    public void paintBackground(RangeSliderModel model, JRangeSlider slider, Graphics g, int orientation, Rectangle fullRect, Rectangle trackRect) {
        // Nothing is painted while the track is hidden. A set histogram renderer replaces the
        // plain fill: its component, when not null, is sized to the full rectangle and painted
        // into a graphics copy shifted and clipped to that rectangle, which is then disposed.
        // Without a renderer, the background color is filled only for an opaque slider.
        if (slider.isTrackVisible()) {
            // Paint background
            if (slider.getHistogramRenderer() != null) {
                Component renderer = slider.getHistogramRenderer().renderHistogram(slider, model.getHistogram());
                if (renderer != null) {
                    renderer.setSize(fullRect.width, fullRect.height);
                    Graphics ga = g.create(fullRect.x, fullRect.y, fullRect.width, fullRect.height);
                    renderer.paint(ga);
                    ga.dispose();
                }
            } else {
                if (slider.isOpaque()) {
                    g.setColor(background);
                    g.fillRect(fullRect.x, fullRect.y, fullRect.width, fullRect.height);
                }
            }
        }
    }

    /**
     * Paint the track of the <code>JRangeSlider</code>
     */
    public void paintTrack(JRangeSlider slider, Graphics g, int orientation, Rectangle trackRect) {
        // The track is drawn only when thumbs are enabled and no histogram renderer is set, and it
        // is skipped for an empty range rectangle or a disabled slider.
        if (slider.isThumbEnabled() && slider.getHistogramRenderer() == null) {
            if (trackRect.isEmpty() || !slider.isEnabled()) {
                return;
            }

            int w = trackRect.width;
            int h = trackRect.height;

            g.translate(trackRect.x, trackRect.y);

            // Draw rect
            g.setColor(thumbDarkShadow);
            // Outline in the dark shadow, fill in the thumb color, highlight lines on the inner
            // left and top, and light-shadow lines on the inner bottom and right.
            g.drawRect(0, 0, w - 1, h - 1);

            // Fill background
            g.setColor(thumbColor);
            g.fillRect(0, 0, w - 1, h - 1);

            // highlights and shadows
            g.setColor(thumbHighlight);
            g.drawLine(1, 1, 1, h - 2);
            g.drawLine(2, 1, w - 3, 1);

            g.setColor(thumbLightShadow);
            g.drawLine(2, h - 2, w - 2, h - 2);
            g.drawLine(w - 2, 1, w - 2, h - 3);

            g.translate(-trackRect.x, -trackRect.y);
        }
    }

    //-------------------------------------------------------------------------
    // PAINT THUMBS
    //-------------------------------------------------------------------------
    private boolean firstEnabled = true;
    private boolean secondEnabled = true;
    /**
     * Gets the number of min and max thumb, i.e. are thumbs
     * are paired (min and max) or not paired (min or max)
     */
    protected int thumbCount;

    public void paintThumb(JComponent c, Graphics g, int arrowDir, Rectangle arrowRect) {
        int w = arrowRect.width;
        int h = arrowRect.height;

        Color oldColor = g.getColor();
        boolean isPressed = false;

        boolean isEnabled = c.isEnabled();

        // The first two outline lines below are also drawn in trackColor, since the color is not
        // changed before them.
        g.setColor(trackColor);
        g.fillRect(1, 1, w - 2, h - 2);
        if (isPressed) {
            g.setColor(UIManager.getColor("controlShadow"));
            g.drawRect(0, 0, w - 1, h - 1);
        } else {
            // Outline
            g.drawLine(0, 0, 0, h - 1);
            g.drawLine(1, 0, w - 2, 0);

            // Inner bevel
            g.setColor(UIManager.getColor("controlLtHighlight"));
            g.drawLine(1, 1, 1, h - 3);
            g.drawLine(2, 1, w - 3, 1);

            g.setColor(UIManager.getColor("controlShadow"));
            g.drawLine(1, h - 2, w - 2, h - 2);
            g.drawLine(w - 2, 1, w - 2, h - 3);

            // Outer bevel
            g.setColor(UIManager.getColor("controlDkShadow"));
            // The dark bottom and right edges complete the bevel begun by the inner highlight and
            // shadow lines.
            g.drawLine(0, h - 1, w - 1, h - 1);
            g.drawLine(w - 1, h - 1, w - 1, 0);
        }

        // if more space draw | |
        if (h >= 5 && w >= 5) {
            if (isPressed) {
                g.translate(1, 1);
            }

            // Derive the arrow size from the height and width of the thumb.
            int arrowHeight = Math.max(Math.min((h - 4) / 3, (w - 4) / 3), 2);

            // The arrow's size is a third of the smaller inner side, at least 2, and the arrow is
            // centred in the thumb. Example: a 20x14 thumb gives min(10 / 3, 16 / 3) = 3, so the
            // arrow starts at ((20 - 3) / 2, (14 - 3) / 2) = (8, 5). A 5x5 thumb gives 1 / 3 = 0,
            // raised to 2. Thumbs under 5 pixels on a side get no arrow.
            paintArrow(g, (w - arrowHeight) / 2, (h - arrowHeight) / 2, arrowHeight, arrowDir, isEnabled);

            if (isPressed) {
                g.translate(-1, -1);
            }
            g.setColor(oldColor);
        } else {
            // The caller's color is restored on both branches.
            g.setColor(oldColor);
        }
    }

    /**
     * Draws a triangle of scan lines from (x, y) with its tip toward direction. width is
     * arrowHeight raised to at least 2, and height, half of it, is the centre line. Enabled arrows
     * use controlDkShadow; disabled ones use controlShadow plus a controlLtHighlight edge. The
     * origin and color are restored at the end.
     */
    public void paintArrow(Graphics g, int x, int y, int arrowHeight, int direction, boolean isEnabled) {
        Color origColor;
        origColor = g.getColor();
        int pos = 0;
        int width = Math.max(arrowHeight, 2);
        int height = width / 2;
        g.translate(x, y);

        if (isEnabled) {
            g.setColor(UIManager.getColor("controlDkShadow"));
        } else {
            g.setColor(UIManager.getColor("controlShadow"));
        }
        switch (direction) {
            case SwingConstants.NORTH: {
                // Row i spans height - i to height + i, so the rows widen downward from a
                // one-pixel tip at the top. With width 4, height becomes 1 and the rows span x
                // 1..1, 0..2, -1..3 and -2..4.
                height--;
                int i = 0;
                for (; i < width; i++) {
                    g.drawLine(height - i, i, height + i, i);
                }

                if (!isEnabled) {
                    g.setColor(UIManager.getColor("controlLtHighlight"));

                    // After the loop i equals width, so for a disabled arrow one highlight row
                    // sits just below the shape, starting two pixels further right.
                    g.drawLine(height - i + 2, i, height + i, i);
                }
                break;
            }

            case SwingConstants.EAST:
                // Column pos spans height - i to height + i as i falls from width - 1, so the
                // columns narrow to a tip on the right. A disabled arrow first draws the shape in
                // highlight, offset one pixel down and right, then draws the main shape over it in
                // controlShadow.
                if (!isEnabled) {
                    g.translate(1, 1);

                    g.setColor(UIManager.getColor("controlLtHighlight"));

                    for (int i = width - 1; i >= 0; i--) {
                        g.drawLine(pos, height - i, pos, height + i);
                        pos++;
                    }
                    g.translate(-1, -1);
                    g.setColor(UIManager.getColor("controlShadow"));
                }

                // pos is reset so that the main shape starts at the arrow's left edge again after
                // the highlight pass.
                pos = 0;
                for (int i = width - 1; i >= 0; i--) {
                    g.drawLine(pos, height - i, pos, height + i);
                    pos++;
                }
                break;

            case SwingConstants.SOUTH:
                // Rows narrow from the top to a tip at the bottom, mirroring NORTH; the disabled
                // highlight pass works as in EAST.
                height--;
                if (!isEnabled) {
                    g.translate(1, 1);

                    g.setColor(UIManager.getColor("controlLtHighlight"));

                    for (int i = width - 1; i >= 0; i--) {
                        g.drawLine(height - i, pos, height + i, pos);
                        pos++;
                    }
                    g.translate(-1, -1);
                    g.setColor(UIManager.getColor("controlShadow"));
                }

                pos = 0;
                for (int i = width - 1; i >= 0; i--) {
                    g.drawLine(height - i, pos, height + i, pos);
                    pos++;
                }

                break;

            // Column i spans height - i to height + i, so the columns widen rightward from a tip
            // at the left; a disabled arrow adds one highlight column at x = width.
            case SwingConstants.WEST: {
                int i = 0;
                for (; i < width; i++) {
                    g.drawLine(i, height - i, i, height + i);
                }

                if (!isEnabled) {
                    g.setColor(UIManager.getColor("controlLtHighlight"));
                    g.drawLine(i, height - i + 2, i, height + i);
                }
                break;
            }
        }
        g.translate(-x, -y);
        g.setColor(origColor);
    }
}
