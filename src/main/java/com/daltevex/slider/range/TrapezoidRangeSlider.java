/*
 * Draws a filled trapezoid that joins the panel's full edge to the span of a range slider's track,
 * in a colour that contrasts with the panel background. The panel repaints through a listener on
 * the slider's model, so it follows every range change. In the vertical case the wide side is at
 * the left edge and narrows to the track's top and bottom at the right edge. In the horizontal
 * case it narrows upward to the track's ends. The track rectangle is used as is in panel
 * coordinates, so the panel must share the slider's offset along the track axis.
 */
package com.daltevex.slider.range;

import com.daltevex.helper.ColorHelper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel that draws a trapezoid joining its full extent to the track of a range slider.
 */

public class TrapezoidRangeSlider extends JPanel {

    @Override
    public void updateUI() {
        super.updateUI();
        // Light backgrounds get a darker foreground and dark ones a brighter one. This also runs
        // from the superclass constructor and on look-and-feel changes, so it must not use the
        // slider field.
        if (ColorHelper.getBrightness(getBackground()) > ColorHelper.getBrightness(Color.gray)) {
            setForeground(ColorHelper.darker(getBackground(), 0.85));
        } else {
            setForeground(ColorHelper.brighter(getBackground(), 0.65));
        }
    }

    private JRangeSlider slider;

    /**
     * Place the panel beside the slider's track, on the side its trapezoid opens to.
     */
    public TrapezoidRangeSlider(final JRangeSlider slider) {
        this.slider = slider;
        // owner is set right after construction, before any range event can reach the listener.
        final TrapezoidRangeSlider$1 rangeListener = new TrapezoidRangeSlider$1();
        rangeListener.owner = this;
        slider.getModel().addRangeListener(rangeListener);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        RangeSliderModel model = slider.getModel();

        // Nothing is drawn when both limits are equal.
        if (model.getMaxLimit() != model.getMinLimit()) {
            Polygon polygon = new Polygon();
            Rectangle trackRect = slider.getTrack();
            if (slider.getOrientation() == SwingConstants.VERTICAL) {
                polygon.addPoint(0, 0);
                polygon.addPoint(0, getSize().height);
                polygon.addPoint(getWidth(), trackRect.y + trackRect.height);
                polygon.addPoint(getWidth(), trackRect.y);
            } else {
                polygon.addPoint(trackRect.x, 0);
                polygon.addPoint(trackRect.x + trackRect.width, 0);
                polygon.addPoint(getSize().width, getHeight());
                polygon.addPoint(0, getHeight());
            }

            Graphics2D g2d = (Graphics2D) g;
            Object hint = null;
            hint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            // The previous antialiasing hint is saved and restored, so later painting with the
            // same Graphics is unaffected.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.fillPolygon(polygon);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
        }

    }


}
