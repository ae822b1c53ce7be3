/*
 * Paints vertical tick marks and number labels for an axis model. A lazily created JFreeChart
 * NumberAxis chooses the tick values and texts, and the axis model's worldToScreen places them.
 * Each paint pushes the model's world bounds into that NumberAxis, and measure later reserves
 * space on the same axis.
 */
package com.daltevex.plot.guide;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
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

public class YNumberGuide extends Guide {
  private NumberAxis numberAxis;
  private AxisState axisState;
  private NumberFormat numberFormat;
  private boolean showBorder = false;

  private YNumberGuide$Type type;

  /**
   * A guide on the given side of the plot, in the colours of XNumberGuide.
   */
  public YNumberGuide(YNumberGuide$Type type) {
    this.type = type;
    // The owner must be set before the listener is exposed through axisListener, because its
    // callback dereferences owner.
    final YNumberGuide$1 listener = new YNumberGuide$1();
    listener.owner = this;
    axisListener = listener;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    final Dimension size = getSize();

    if (axisModel != null) {
      // Sorting the bounds gives the NumberAxis an ascending range even when the model's min is
      // above its max; equal or NaN bounds fail the test below and no ticks are drawn.
      double minY = Math.min(axisModel.getWorldMin(), axisModel.getWorldMax());
      double maxY = Math.max(axisModel.getWorldMin(), axisModel.getWorldMax());

      if (minY < maxY) {
        final Graphics2D g2 = (Graphics2D) g;

        final Rectangle2D.Float dataArea
                = new Rectangle2D.Float(0, 0, getWidth(), getHeight());

        final NumberAxis axis = getNumberAxis();
        axis.setRange(minY, maxY);
        // The whole component serves as the data area; only the values and texts of the ticks are
        // used, because their pixel rows come from the axis model.
        final List ticks = axis.refreshTicks(g2, getAxisState(), dataArea, RectangleEdge.LEFT);

        for (int i = 0; i < ticks.size(); i++) {
          NumberTick tick = (NumberTick) ticks.get(i);

          int y = axisModel.worldToScreen(tick.getValue());

          g2.setColor(tickColor);
          // Left guides draw the 5-pixel mark against their right edge, and right guides draw it
          // against their left edge.
          switch (type) {
            case Left:
              g2.drawLine((size.width - 5), y, size.width, y);
              break;
            case Right:
              g2.drawLine(0, y, 5, y);
            default:
              // Do nothing
          }

          g2.setColor(labelColor);

          String s = tick.getText();
          FontMetrics metrics = g2.getFontMetrics();
          int sWidth = metrics.stringWidth(s);
          switch (type) {
            case Left:
              // The label is right-aligned 7 pixels from the edge, and half the ascent centres it
              // on the tick: with ascent 10 the baseline is y + 5.
              g2.drawString(s, (size.width - sWidth) - 7, y + (metrics.getAscent() >> 1));
              break;

            case Right:
              g2.drawString(s, 7, y + (metrics.getAscent() >> 1));

            default:
              // Do nothing
          }
        }
      }
    }

    if (showBorder) {
      g.setColor(borderColor);
      g.drawRect(0, 0, size.width - 1, size.height - 1);
    }
  }

  /**
   * Returns the left-edge width JFreeChart reserves for the shared axis, which keeps the range set
   * by the last paint; without a Graphics2D it returns 0.
   */
  public double measure(Graphics2D g2, Rectangle area) {
    if (g2 != null) {
      AxisSpace axisSpace = new AxisSpace();

      getNumberAxis().reserveSpace(g2, null, area, RectangleEdge.LEFT, axisSpace);

      return axisSpace.getLeft();
    } else {
      return 0f;
    }
  }

  public NumberAxis getNumberAxis() {
    // The axis is created only once, so numberFormat is applied only at this point; font style 0
    // is plain, at 10 points.
    if (numberAxis == null) {
      numberAxis = new NumberAxis();
      numberAxis.setTickLabelFont(new Font("Dialog", 0, 10));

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
