/*
 * Draws a fixed vector logo inside a Swing component. The logo is scaled to fit the area inside
 * the insets and placed by the two alignment settings. The outlines are built lazily on the first
 * paint after the shape list is cleared. SVG-style path commands move a current point, append
 * lines and cubic curves to a GeneralPath, and push color and shape pairs onto the list, while the
 * largest coordinates reached become the logo's extent. Property events and the two color setters
 * clear that list, so the next paint rebuilds it with the new colors; an optional action fires on
 * mouse clicks.
 */
package com.daltevex.util.swing.logo;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.rendering.HintsChangeListener;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.rendering.RepaintListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Implements SwingConstants so LEFT, RIGHT, TOP, BOTTOM and CENTER can be used unqualified for the
 * alignment settings.
 */
public class Java2DLogoView extends JComponent implements SwingConstants {

    /**
     * Largest x and y reached while building the outlines, which paintLogo treats as the logo's
     * width and height measured from the origin. They start at the lowest double so the first
     * point always raises them, and they are never lowered.
     */
    private double maxX = -Double.MAX_VALUE;
    private double maxY = -Double.MAX_VALUE;

    /**
     * Current point of the path commands in logo coordinates; every relative command offsets from
     * it.
     */
    private double currentX = 0.0;
    private double currentY = 0.0;
    /**
     * Float copy of the current point; since worldToScreenX and worldToScreenY are plain casts, it
     * equals currentX and currentY up to float precision.
     */
    private float screenX = 0.0f;
    private float screenY = 0.0f;
    /**
     * Absolute second control point of the last cubic curve, mirrored by the smooth-curve commands
     * to get their first control point.
     */
    private double lastControlX = 0.0;
    private double lastControlY = 0.0;

    /**
     * Each moveTo replaces this with a fresh GeneralPath, so a figure must be stored (by
     * finishPath or by wrapping it in an Area) before the next moveTo.
     */
    private GeneralPath path;
    private Color currentColor = Color.black;
    private boolean fillEnabled = false;

    private RenderingHintsModel renderingHintsSource;
    private Color background;
    private Color macroColor = new Color(100, 100, 100);
    private Color focusColor = new Color(225, 225, 225);
    /**
     * Always true, so paintComponent always turns on antialiasing and quality rendering,
     * overriding those two keys from the hints model.
     */
    private final boolean antialiased = true;
    // Alternating entries: a Color followed by the Shape to fill with it
    private List shapes;

    private final HintsChangeListener repaintScheduler = new RepaintListener(this, 500);

    /**
     * Values other than LEFT or RIGHT (horizontal) and TOP or BOTTOM (vertical) center the logo on
     * that axis.
     */
    private int verticalAlignment = CENTER;
    private int horizontalAlignment = RIGHT;

    public Java2DLogoView(final Action action, final RenderingHintsModel renderingHintsSource, final PropertiesModel properties) {
        this(renderingHintsSource, properties);
        setAction(action);
    }

    /**
     * Each call adds another mouse listener without removing earlier ones, so after two calls one
     * click fires both actions. The event has this component as source, id 0 and an empty command
     * string.
     */
    public void setAction(final Action action) {
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                action.actionPerformed(new ActionEvent(Java2DLogoView.this, 0, ""));
            }
        });

    }

    /**
     * Either argument may be null; without a properties model the default colors stay in use.
     */
    public Java2DLogoView(final RenderingHintsModel renderingHintsSource, final PropertiesModel properties) {
        this.renderingHintsSource = renderingHintsSource;
        if (renderingHintsSource != null) {
            renderingHintsSource.addListener(repaintScheduler);
        }
        if (properties != null) {
            // Colors are read once up front so the first build uses them. Later events re-read
            // them and clear shapes, because the colors are copied into the shape list at build
            // time.
            updateProperties(properties);
            properties.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(final PropertiesEvent evt) {
                    updateProperties(properties);
                    shapes = null;
                    repaint();
                }
            });
        }
    }

    public void setVerticalAlignment(final int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
        repaint();
    }

    public void setHorizontalAlignment(final int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        repaint();
    }

    /**
     * Works on a copy of the graphics context, so the translate and scale in paintLogo and the
     * hints set here don't reach the caller; the copy is disposed at the end.
     */
    public void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D)g.create();
        if (renderingHintsSource != null) {
            g2.setRenderingHints(renderingHintsSource.getHints());
        }

        if (antialiased) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        }
        // The logo is rebuilt only after the list was cleared, so repeated paints reuse the same
        // outlines.
        if (shapes == null) {
            updateLogo();
        }
        paintLogo(g2);
        g2.dispose();
    }

    /**
     * Fits the logo into the inner area while keeping its aspect ratio. Example: an inner size of
     * 200 by 80 with an extent of 400 by 100 gives scale min(0.5, 0.8) = 0.5 and a 200 by 50 logo.
     * Centered vertically, it starts 15 pixels below the top inset; with the default RIGHT
     * alignment, x is x0 + 200 - 200 = x0.
     */
    private void paintLogo(final Graphics2D g2) {
        final Insets insets = getInsets();
        final int x0 = insets.left;
        final int y0 = insets.top;
        final int width = getWidth() - insets.left - insets.right;
        final int height = getHeight() - insets.top - insets.bottom;

        final double logoWidth = maxX;
        final double logoHeight = maxY;

        // The smaller ratio makes the logo fit both ways; an inner width or height of zero gives
        // scale 0, so nothing shows.
        final double scale = Math.min(width/logoWidth, height/logoHeight);

        final int scaledWidth = (int) Math.round(scale * logoWidth);
        final int scaledHeight = (int) Math.round(scale * logoHeight);

        // Centered by default; the integer division drops the odd pixel when the leftover space is
        // odd.
        int scaledX = x0 + (width - scaledWidth)/2;
        if (horizontalAlignment == LEFT) {
            scaledX = x0;
        } else if (horizontalAlignment == RIGHT) {
            scaledX = x0 + width - scaledWidth;
        }

        int scaledY = y0 + (height - scaledHeight)/2;
        if (verticalAlignment == TOP) {
            scaledY = y0;
        } else if (verticalAlignment == BOTTOM) {
            scaledY = y0 + height - scaledHeight;
        }
        // The translation comes before the scale, so the offset stays in pixels and only the path
        // coordinates are scaled.
        g2.translate(scaledX, scaledY);
        g2.scale(scale, scale);
        if (shapes != null) {
            // Entries are read two at a time, color then shape, in insertion order, so later
            // shapes paint over earlier ones; the list must hold an even number of entries.
            for (final Iterator i = shapes.iterator(); i.hasNext();) {
                final Color c = (Color)i.next();
                final Shape shape = (Shape)i.next();
                g2.setColor(c);
                g2.fill(shape);
            }
        }
    }

    // Builds the logo shapes from SVG-style path commands
    private void updateLogo() {
        // A fresh list on each rebuild; maxX and maxY are not reset, so the extent carries over
        // from earlier builds.
        shapes = new LinkedList();
        background = getBackground();

        fillEnabled = true;
        // The first group of outlines is filled with focusColor, read at this point, so a later
        // color change needs a rebuild.
        currentColor = focusColor;

        // Each figure follows one pattern: moveTo starts a new path, the commands trace its
        // outline, and finishPath closes it and stores it with the current color.
        moveTo(132.628,37.1);
        horizontalLineToRelative(-9.84);
        verticalLineToAbsolute(23.9);
        horizontalLineToRelative(9.84);
        curveToRelative(0.0,-17.88,6.24,-23.4,23.64,-23.4);
        curveToRelative(3.24,0.0,6.6,0.24,9.84,0.36);
        verticalLineToRelative(14.4);
        curveToRelative(-1.92,-0.24,-3.72,-0.36,-5.52,-0.36);
        curveToRelative(-4.68,0.0,-7.56,0.6,-7.56,6.24);
        verticalLineToRelative(2.76);
        horizontalLineToRelative(12.24);
        verticalLineToRelative(13.2);
        horizontalLineToRelative(-12.24);
        verticalLineToRelative(49.081);
        horizontalLineToRelative(-20.4);
        verticalLineToAbsolute(37.1);
        finishPath();

        currentColor = focusColor;
        // For a figure with a hole, the closed outer outline is wrapped in an Area before the next
        // moveTo replaces path. The inner outline is then subtracted, and only the resulting Area
        // is stored.
        moveTo(166.585,55.101);
        curveToRelative(0.0,18.72,13.44,32.88,32.76,32.88);
        curveToRelative(19.32,0.0,32.88,-14.16,32.88,-32.88);
        curveToRelative(0.0,-18.72,-13.56,-33.0,-32.88,-33.0);
        curveToRelative(-19.32,0.0,-32.76,14.28,-32.76,33.0);
        path.closePath();

        Area area = new Area(path);

        moveTo(186.985,55.101);
        curveToRelative(0.0,-7.92,2.88,-17.4,12.36,-17.4);
        curveToRelative(9.48,0.0,12.48,9.48,12.48,17.4);
        curveToRelative(0.0,7.92,-3.0,17.28,-12.48,17.28);
        curveToRelative(-9.48,0.0,-12.36,-9.36,-12.36,-17.28);
        path.closePath();

        // Subtracting cuts the hole; the two intermediate paths are never added to the list
        // themselves.
        area.subtract(new Area(path));
        shapes.add(currentColor);
        shapes.add(area);

        moveTo(281.464,46.7);
        curveToRelative(-0.12,-5.28,-4.8,-9.0,-9.96,-9.0);
        curveToRelative(-11.4,0.0,-13.2,9.72,-13.2,18.36);
        curveToRelative(0.0,8.04,3.48,16.32,12.12,16.32);
        curveToRelative(7.08,0.0,10.68,-4.08,11.641,-10.681);
        horizontalLineToRelative(19.8);
        curveToRelative(-1.8,16.681,-14.761,26.28,-31.32,26.28);
        curveToRelative(-18.72,0.0,-32.64,-12.84,-32.64,-31.92);
        curveToRelative(0.0,-19.8,12.6,-33.96,32.64,-33.96);
        curveToRelative(15.48,0.0,29.28,8.16,30.72,24.6);
        horizontalLineToRelative(-19.8);
        finishPath();

        moveTo(372.782,86.181);
        horizontalLineToRelative(-19.8);
        verticalLineToAbsolute(77.66);
        horizontalLineToRelative(-0.24);
        curveToRelative(-3.84,6.36,-11.76,10.32,-18.96,10.32);
        curveToRelative(-17.88,0.0,-23.04,-10.32,-23.04,-26.64);
        verticalLineToAbsolute(23.9);
        horizontalLineToRelative(20.4);
        verticalLineToRelative(36.12);
        curveToRelative(0.0,8.28,3.6,11.16,10.08,11.16);
        curveToRelative(4.439,0.0,11.16,-2.88,11.16,-13.92);
        verticalLineToAbsolute(23.9);
        horizontalLineToRelative(20.399);
        verticalLineToRelative(62.28);
        finishPath();

        moveTo(401.101,65.66);
        curveToRelative(0.0,3.12,1.32,5.4,3.36,6.96);
        curveToRelative(1.92,1.44,4.68,2.16,7.561,2.16);
        curveToRelative(3.96,0.0,9.6,-1.68,9.6,-6.6);
        curveToRelative(0.0,-4.8,-6.36,-5.76,-9.96,-6.601);
        curveToRelative(-12.84,-3.239,-28.92,-3.6,-28.92,-20.4);
        curveToRelative(0.0,-15.0,16.2,-19.08,28.439,-19.08);
        curveToRelative(13.681,0.0,27.961,3.96,28.681,20.16);
        horizontalLineToRelative(-18.84);
        curveToRelative(0.0,-2.64,-0.96,-4.32,-2.641,-5.4);
        curveToRelative(-1.68,-1.08,-3.96,-1.56,-6.479,-1.56);
        curveToRelative(-3.36,0.0,-8.761,0.36,-8.761,4.68);
        curveToRelative(0.0,5.88,13.681,6.96,23.041,9.0);
        curveToRelative(12.6,2.52,15.84,11.64,15.84,16.8);
        curveToRelative(0.0,16.681,-15.84,22.2,-29.881,22.2);
        curveToRelative(-14.76,0.0,-29.88,-4.92,-30.479,-22.32);
        horizontalLineToRelative(19.439);
        finishPath();

        fillEnabled = true;
        // The second group of outlines is filled with macroColor.
        currentColor = macroColor;
        moveTo(0.0,36.482);
        horizontalLineToRelative(11.88);
        verticalLineToRelative(5.112);
        horizontalLineToRelative(0.144);
        curveToRelative(2.232,-3.744,6.192,-6.192,10.728,-6.192);
        curveToRelative(4.68,0.0,8.856,1.512,10.872,6.048);
        curveToRelative(2.952,-3.96,6.625,-6.048,11.665,-6.048);
        curveToRelative(11.88,0.0,13.176,9.0,13.176,16.128);
        verticalLineToRelative(22.32);
        horizontalLineToRelative(-12.24);
        verticalLineToAbsolute(51.89);
        curveToRelative(0.0,-4.032,-1.944,-6.408,-5.112,-6.408);
        curveToRelative(-5.256,0.0,-5.76,4.032,-5.76,10.08);
        verticalLineToAbsolute(73.85);
        horizontalLineToRelative(-12.24);
        verticalLineToAbsolute(52.61);
        curveToRelative(0.0,-4.392,-1.296,-7.128,-4.608,-7.128);
        curveToRelative(-4.392,0.0,-6.264,2.52,-6.264,10.152);
        verticalLineToAbsolute(73.85);
        horizontalLineToAbsolute(0.0);
        verticalLineToAbsolute(36.482);
        finishPath();

        moveTo(77.616,48.002);
        curveToRelative(0.576,-3.168,2.736,-4.68,6.12,-4.68);
        curveToRelative(2.52,0.0,5.904,1.08,5.904,3.888);
        curveToRelative(0.0,2.304,-1.152,3.024,-3.24,3.456);
        curveToRelative(-8.496,1.728,-21.744,0.792,-21.744,12.96);
        curveToRelative(0.0,7.704,5.616,11.304,12.744,11.304);
        curveToRelative(4.464,0.0,9.144,-1.296,12.312,-4.608);
        curveToRelative(0.144,1.225,0.288,2.376,0.72,3.528);
        horizontalLineToRelative(12.312);
        curveToRelative(-1.44,-2.952,-1.44,-6.408,-1.44,-9.576);
        verticalLineToAbsolute(47.93);
        curveToRelative(0.0,-10.584,-8.568,-12.528,-17.424,-12.528);
        curveToRelative(-4.248,0.0,-8.568,0.72,-11.88,2.592);
        curveToRelative(-3.312,1.944,-5.616,5.112,-5.832,10.008);
        horizontalLineToRelative(11.448);
        // A plain closePath instead of finishPath, so this outline is kept only through the Area
        // built from it below.
        path.closePath();

        Area area1 = new Area(path);

        moveTo(76.896,63.122);
        curveToRelative(0.0,-2.951,2.304,-4.104,5.04,-4.752);
        curveToRelative(2.664,-0.72,5.832,-0.936,7.56,-2.016);
        curveToRelative(0.288,7.704,-1.656,11.016,-7.488,11.016);
        curveToRelative(-2.736,0.0,-5.112,-1.224,-5.112,-4.248);
        path.closePath();

        area1.subtract(new Area(path));
        shapes.add(currentColor);
        shapes.add(area1);

        currentColor = macroColor;
        moveTo(133.703,50.162);
        curveToRelative(-0.072,-3.168,-2.88,-5.4,-5.976,-5.4);
        curveToRelative(-6.84,0.0,-7.92,5.832,-7.92,11.016);
        curveToRelative(0.0,4.824,2.088,9.792,7.272,9.792);
        curveToRelative(4.248,0.0,6.408,-2.448,6.984,-6.408);
        horizontalLineToRelative(11.88);
        curveToRelative(-1.08,10.009,-8.856,15.769,-18.792,15.769);
        curveToRelative(-11.232,0.0,-19.584,-7.704,-19.584,-19.152);
        curveToRelative(0.0,-11.88,7.56,-20.376,19.584,-20.376);
        curveToRelative(9.288,0.0,17.568,4.896,18.432,14.76);
        horizontalLineToRelative(-11.88);
        finishPath();

        moveTo(152.494,36.482);
        horizontalLineToRelative(11.88);
        verticalLineToRelative(6.552);
        horizontalLineToRelative(0.144);
        curveToRelative(1.8,-4.752,5.976,-7.272,11.232,-7.272);
        curveToRelative(0.936,0.0,1.944,0.072,2.88,0.288);
        verticalLineToRelative(11.16);
        curveToRelative(-1.584,-0.432,-3.024,-0.72,-4.68,-0.72);
        curveToRelative(-6.048,0.0,-9.216,4.176,-9.216,8.856);
        verticalLineToAbsolute(73.85);
        horizontalLineToRelative(-12.24);
        verticalLineToAbsolute(36.482);
        finishPath();

        moveTo(179.65,55.202);
        curveToRelative(0.0,11.232,8.064,19.729,19.656,19.729);
        curveToRelative(11.592,0.0,19.729,-8.496,19.729,-19.729);
        curveToRelative(0.0,-11.232,-8.136,-19.8,-19.729,-19.8);
        curveToRelative(-11.592,0.0,-19.656,8.568,-19.656,19.8);
        path.closePath();

        Area area2 = new Area(path);

        moveTo(191.89,55.202);
        curveToRelative(0.0,-4.752,1.728,-10.44,7.416,-10.44);
        curveToRelative(5.688,0.0,7.488,5.688,7.488,10.44);
        // Worked example: the previous curve ended at (206.794, 55.202) with second control point
        // (204.994, 50.45). Its reflection gives a first control point of (208.594, 59.954), then
        // a second control point of (204.994, 65.57) and an end of (199.306, 65.57).
        smoothCurveToRelative(-1.8,10.368,-7.488,10.368);
        curveToRelative(-5.688,0.0,-7.416,-5.616,-7.416,-10.368);
        path.closePath();

        area2.subtract(new Area(path));
        shapes.add(currentColor);
        shapes.add(area2);

        currentColor = macroColor;

    }

    /**
     * The even-odd rule makes overlapping parts of one outline cancel. If the WIND_EVEN_ODD field
     * is missing at run time, the plain constructor is used, which applies the non-zero rule.
     */
    private void moveTo(final double x, final double y) {
        setX(x);
        setY(y);
        try {
            path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        } catch (NoSuchFieldError e) {
            // fall back to the default winding rule
            path = new GeneralPath();
        }
        path.moveTo(screenX, screenY);
    }

    /**
     * Closes the outline back to its start and appends the color-shape pair, which keeps the
     * list's pairing intact.
     */
    private void finishPath() {
        path.closePath();
        shapes.add(currentColor);
        shapes.add(path);
    }

    /**
     * Line and curve commands append to the current path, then move the current point to their
     * end, which also updates the extent through setX.
     */
    private void lineToAbsolute(final double x, final double y) {
        path.lineTo(worldToScreenX(x), worldToScreenY(y));
        setX(x);
        setY(y);
    }

    private void lineToRelative(final double x, final double y) {
        path.lineTo(worldToScreenX(currentX + x), worldToScreenY(currentY + y));
        setX(currentX + x);
        setY(currentY + y);
    }

    /**
     * The y coordinate stays the same by reusing screenY, the float form of the current y.
     */
    private void horizontalLineToAbsolute(final double x) {
        path.lineTo(worldToScreenX(x), screenY);
        setX(x);
    }

    private void horizontalLineToRelative(final double x) {
        path.lineTo(worldToScreenX(currentX + x), screenY);
        setX(currentX + x);
    }

    private void verticalLineToAbsolute(final double y) {
        path.lineTo(screenX, worldToScreenY(y));
        setY(y);
    }

    private void verticalLineToRelative(final double y) {
        path.lineTo(screenX, worldToScreenY(currentY + y));
        setY(currentY + y);
    }

    /**
     * All six values are absolute; the second control point is kept for a following smooth curve.
     */
    private void curveToAbsolute(final double x1, final double y1, final double x2, final double y2, final double x, final double y) {
        path.curveTo(worldToScreenX(x1), worldToScreenY(y1), worldToScreenX(x2), worldToScreenY(y2), worldToScreenX(x), worldToScreenY(y));
        setX(x);
        setY(y);
        this.lastControlX = x2;
        this.lastControlY = y2;
    }

    /**
     * All three points are offset from the start point, which is captured before curveToAbsolute
     * moves the current point.
     */
    private void curveToRelative(final double x1, final double y1, final double x2, final double y2, final double x, final double y) {
        final double x0 = currentX;
        final double y0 = currentY;
        curveToAbsolute(x0 + x1, y0 + y1, x0 + x2, y0 + y2, x0 + x, y0 + y);
    }

    /**
     * Evaluates the cubic polynomial xa*t^3 + xb*t^2 + xc*t + xd, and the same for y, at t, then
     * draws a straight line to that point. For example, t = 0.5 weights the coefficients by 0.125,
     * 0.25, 0.5 and 1.
     */
    private void cubicSegmentTo(final double xa, final double ya, final double xb, final double yb, final double xc, final double yc, final double xd, final double yd, final double t) {
        final double t2 = t * t;
        final double t3 = t2 * t;
        final double x = xa * t3 + xb * t2 + xc * t + xd;
        final double y = ya * t3 + yb * t2 + yc * t + yd;
        lineToAbsolute(x, y);
    }

    /**
     * The first control point is the last curve's second control point mirrored through the
     * current point: a current point of (10, 5) and a last control of (8, 2) give (12, 8).
     */
    private void smoothCurveToAbsolute(final double x2, final double y2, final double x, final double y) {
        curveToAbsolute(2 * currentX - lastControlX, 2 * currentY - lastControlY, x2, y2, x, y);
    }

    /**
     * The arguments are relative to the current point at call time, while the mirrored control
     * point still comes from the stored absolute values.
     */
    private void smoothCurveToRelative(final double x2, final double y2, final double x, final double y) {
        final double x0 = currentX;
        final double y0 = currentY;
        smoothCurveToAbsolute(x0 + x2, y0 + y2, x0 + x, y0 + y);
    }

    /**
     * Plain casts to float: logo coordinates go into the path unchanged, and all scaling happens
     * in paintLogo.
     */
    private float worldToScreenX(final double x) {
        return (float) x;
    }

    private float worldToScreenY(final double y) {
        return (float) y;
    }

    /**
     * Also raises maxX and maxY. maxY is checked only here, against whatever currentY holds at
     * this moment, so a y set by setY counts toward maxY only once a later setX runs.
     */
    private void setX(final double x) {
        currentX = x;
        screenX = worldToScreenX(currentX);
        if (currentX > maxX) {
            maxX = currentX;
        }
        if (currentY > maxY) {
            maxY = currentY;
        }
    }

    private void setY(final double y) {
        currentY = y;
        screenY = worldToScreenY(currentY);
    }

    /**
     * For each color, a plain Color under the logo key takes precedence. Otherwise a ColorModel
     * under the runtime class name plus the color name is used, read through getColor(). A missing
     * key keeps the current color, and a value of another type fails its cast. This method doesn't
     * clear shapes; the property listener does.
     */
    final void updateProperties(final PropertiesModel properties) {
        background = getBackground();
        if (properties.hasProperty("logo.macroColor")) {
            macroColor = (Color)properties.getProperty("logo.macroColor");
        } else if (properties.hasProperty(getClass().getName()+"."+"macroColor")) {
            macroColor = ((ColorModel)properties.getProperty(getClass().getName()+".macroColor")).getColor();
        }
        if (properties.hasProperty("logo.focusColor")) {
            focusColor = (Color)properties.getProperty("logo.focusColor");
        } else if (properties.hasProperty(getClass().getName()+"."+"focusColor")) {
            focusColor = ((ColorModel)properties.getProperty(getClass().getName()+".focusColor")).getColor();
        }

    }

    /**
     * Clearing shapes makes the next paint rebuild the outlines, since the old color is already
     * stored in the list.
     */
    public void setFocusColor(final Color focusColor) {
        this.focusColor = focusColor;
        shapes = null;
        repaint();
    }

    public void setMacroColor(final Color macroColor) {
        this.macroColor = macroColor;
        shapes = null;
        repaint();
    }

}
