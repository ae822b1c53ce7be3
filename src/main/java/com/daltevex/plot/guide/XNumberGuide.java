/*
 * Draws a horizontal number axis in a strip along a plot: JFreeChart's NumberAxis picks tick
 * values and label texts for the axis model's world range, and the axis model maps each value to a
 * screen x, with ticks hanging from the top edge and labels near the bottom. measure returns the
 * height the NumberAxis reserves plus 4 px, which AxisPlotPanel uses as the margin size. The inner
 * listener repaints the guide and asks its plot panel to relayout on range changes.
 */
package com.daltevex.plot.guide;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.List;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.ui.RectangleEdge;

public class XNumberGuide extends Guide {
    private NumberAxis numberAxis;
    private AxisState axisState;
    private boolean borderVisible;
    private NumberFormat numberFormat;

    public XNumberGuide() {
        borderVisible = false;
        // Guide.setAxisModel registers this listener, so it has to exist before that call.
        axisListener = new XNumberGuide$1(this);
    }


    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        final Dimension dimension = getSize();

        if (axisModel != null) {
            // Orders the ends first, so a reversed axis still draws; equal ends draw no ticks.
            double min = Math.min(axisModel.getWorldMin(), axisModel.getWorldMax());
            double max = Math.max(axisModel.getWorldMin(), axisModel.getWorldMax());
            if (min < max) {
                Graphics2D g2 = (Graphics2D) g;
                Rectangle2D area = new Rectangle2D.Float(0, 0, dimension.width, dimension.height);

                getNumberAxis().setRange(min, max);
                // BOTTOM only drives tick choice; positions are replaced by worldToScreen below.
                List ticks = getNumberAxis().refreshTicks(g2, getAxisState(), area, RectangleEdge.BOTTOM);

                NumberTick tick;
                for (int i = 0; i < ticks.size(); i++) {
                    tick = (NumberTick) ticks.get(i);

                    final int x = axisModel.worldToScreen(tick.getValue());

                    // paint tick mark
                    g2.setColor(tickColor);
                    // Ticks run 5 px down from the top edge; label baselines sit 2 px above the
                    // bottom.
                    g2.drawLine(x, 0, x, 5);

                    // draw label
                    g2.setColor(labelColor);
                    String s = tick.getText();
                    // Centres the label by half its width, e.g. 40 px wide shifts left 20.
                    g2.drawString(s, x - (g2.getFontMetrics().stringWidth(s) >> 1), dimension.height - 2);
                }
            }
        }

        // Outside the model checks, so the border shows even with no axis model or an empty range.
        if (borderVisible) {
            g.setColor(borderColor);
            g.drawRect(0, 0, dimension.width - 1, dimension.height - 1);
        }
    }

    /**
     * Adds 4 px to the reserved bottom space, e.g. 18 gives 22; returns 0 for a null Graphics, as
     * before the panel is displayable.
     */
    public double measure(Graphics2D g, Rectangle bounds) {
        if (g != null) {
            AxisSpace space = new AxisSpace();
            getNumberAxis().reserveSpace(g, null, bounds, RectangleEdge.BOTTOM, space);
            double h = space.getBottom();
            return h + 4.0;
        }

        return 0.0;
    }

    /**
     * Created lazily and shared by paint and measure; numberFormat is applied only at creation.
     */
    public NumberAxis getNumberAxis() {
        if (numberAxis == null) {
            numberAxis = new NumberAxis();
            numberAxis.setTickLabelFont(new Font("Dialog", Font.PLAIN, 10));
            if (numberFormat != null) {
                numberAxis.setNumberFormatOverride(numberFormat);
            }
        }

        return numberAxis;
    }

    public AxisState getAxisState() {
        if (axisState == null) {
            axisState = new AxisState();
        }

        return axisState;
    }
}
