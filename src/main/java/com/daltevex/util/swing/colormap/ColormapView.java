/*
 * Paints a horizontal legend strip for a colour map, one column of pixels per sampled value, with
 * the two end values written as text below it. setColorMap moves a repaint listener from the old
 * map to the new one, so any change the map reports repaints the strip. When the format is a
 * DateFormat, sampled values go to the map and to the format as Date objects built from
 * milliseconds, otherwise as Double values. A screen-shot component can be stored and read back by
 * callers; the painting does not use it.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.Format;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Legend of a colour map over numbers or dates: a strip of the colours from the smaller to the
 * larger of data minimum and interval start up to the larger of data maximum and interval end
 * (so under- and overflow colours show at the ends), with the two end values written below.
 */
public class ColormapView extends JComponent {
    private ColorMap colorMap;
    private Number minValue;
    private Number maxValue;
    private Format format;
    private JComponent screenShotComponent;

    /**
     * One instance is kept so that the listener removed from the old map is the same object that
     * was added to it.
     */
    private final ColorMapListener repaintListener = new RepaintListener();

    public ColormapView() {
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        setPreferredSize(new Dimension(160, 36));
    }

    public void setColorMap(ColorMap colorMap, Number minValue, Number maxValue, Format format) {
        // There is no identity check: setting the same map again removes the listener and adds it
        // back, leaving one registration.
        if (this.colorMap != null) {
            this.colorMap.removeColorMapListener(repaintListener);
        }
        this.colorMap = colorMap;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        if (colorMap != null) {
            colorMap.addColorMapListener(repaintListener);
        }
        repaint();
    }

    /**
     * The component this legend belongs to in screen shots (the view the colours are used in).
     */
    public void setScreenShotComponent(JComponent screenShotComponent) {
        this.screenShotComponent = screenShotComponent;
    }

    public JComponent getScreenShotComponent() {
        return screenShotComponent;
    }

    private boolean isDate() {
        return format instanceof DateFormat;
    }

    private String toText(double value) {
        // For dates the value is cut to whole milliseconds; without a format the number is written
        // as it is, e.g. 2.5 gives "2.5".
        final Object item = isDate() ? (Object) new Date((long) value) : (Object) value;
        return format != null ? format.format(item) : String.valueOf(value);
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // With no map or no interval only the background, if opaque, is painted.
        if (colorMap == null || colorMap.getInterval() == null) {
            return;
        }
        final Insets insets = getInsets();
        final FontMetrics metrics = g.getFontMetrics();
        final int width = getWidth() - insets.left - insets.right;
        // The strip's height leaves one line of text below it for the end values.
        final int height = getHeight() - insets.top - insets.bottom - metrics.getHeight();
        // The strip covers the union of interval and data range: an interval of 10 to 20 with data
        // from 5 to 25 gives a strip from 5 to 25, so out-of-interval colours show at the ends.
        double low = colorMap.getInterval().getStart();
        double high = colorMap.getInterval().getEnd();
        if (minValue != null) {
            low = Math.min(low, minValue.doubleValue());
        }
        if (maxValue != null) {
            high = Math.max(high, maxValue.doubleValue());
        }
        for (int x = 0; x < width; x++) {
            // Each column samples its pixel centre: from 0 to 100 over 200 columns, column 0 gives
            // 0.25 and column 199 gives 99.75. With a width of zero or less no column is drawn.
            final double value = low + (high - low) * (x + 0.5) / width;
            g.setColor(colorMap.getColor(isDate() ? (Object) new Date((long) value) : (Object) value));
            g.fillRect(insets.left + x, insets.top, 1, height);
        }
        g.setColor(getForeground());
        // The labels' baseline sits one ascent below the strip, so the text starts right under it.
        final int baseline = insets.top + height + metrics.getAscent();
        g.drawString(toText(low), insets.left, baseline);
        final String highText = toText(high);
        // The high value is right-aligned to the inner edge; in a narrow legend the two labels can
        // overlap.
        g.drawString(highText, insets.left + width - metrics.stringWidth(highText), baseline);
    }

    class RepaintListener implements ColorMapListener {
        public void colorMapChanged(ColorMapEvent e) {
            repaint();
        }
    }
}
