/*
 * Draws a horizontal date axis in a strip above or below a plot: JFreeChart's DateAxis picks tick
 * values and label texts for the axis model's world range, read as epoch milliseconds, and the
 * axis model maps each tick to a screen x. It can shade night hours of each day in a thin band on
 * the edge next to the plot. measure reports the strip height the DateAxis reserves, which
 * AxisPlotPanel uses as the margin size. An inner listener repaints the guide and asks its plot
 * panel to relayout when the axis range changes.
 */
package com.daltevex.plot.guide;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTick;
import org.jfree.ui.RectangleEdge;

public class DateGuide extends Guide {

    /**
     * paintComponent switches on this value, so a null type throws NullPointerException there.
     */
    private DateGuide$Type type;
    /**
     * Read only when shadeNight is on; its time zone decides where days and hours fall.
     */
    private Calendar calendar;
    private DateAxis dateAxis;
    private AxisState axisState;
    private boolean borderVisible;
    private boolean shadeNight;
    /**
     * Read only when getDateAxis first creates the axis.
     */
    private DateFormat dateFormat;

    /**
     * A guide above (Top) or below (Bottom) the plot, in the colours of XNumberGuide.
     */
    public DateGuide(DateGuide$Type type) {
        this.type = type;
        // The back-reference is set before the listener goes into axisListener, which
        // Guide.setAxisModel registers, so no event reaches it without a guide.
        final DateGuide$1 listener = new DateGuide$1();
        listener.guide = this;
        axisListener = listener;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        final Dimension dimension = getSize();

        if (axisModel != null) {
            Graphics2D g2 = (Graphics2D) g;

            Rectangle2D area = new Rectangle2D.Float(0, 0, dimension.width, dimension.height);

            // World values serve as epoch milliseconds for both the DateAxis and the Calendar
            // below.
            final double min = axisModel.getWorldMin();
            final double max = axisModel.getWorldMax();

            // Only an increasing range paints; a reversed or zero-width range draws nothing, not
            // even the border.
            if (min < max) {
                // The shared DateAxis gets the current range on every paint, so tick choice
                // follows the axis model.
                getDateAxis().setRange(min, max);
                // BOTTOM is used for both types because only the tick values and texts are taken;
                // positions come from worldToScreen below.
                List ticks = getDateAxis().refreshTicks(g2, getAxisState(), area, RectangleEdge.BOTTOM);
                DateTick tick;

                g2.setColor(Color.darkGray);

                if (shadeNight) {
                    // Shade night
                    int y;
                    int sh;
                    // Starts from the day holding min; the loop moves it to that day's midnight.
                    calendar.setTimeInMillis((long) min);
                    // Top puts the 4 px band along the bottom edge, Bottom along the top edge.
                    switch (type) {
                        case Top:
                            y = dimension.height - 4;
                            sh = 4;
                            break;
                        case Bottom:
                            y = 0;
                            sh = 4;
                            break;
                        default:
                            y = 0;
                            sh = 0;
                    }

                    // Each pass fills 00:00 to 06:00 and 18:00 to 23:59:59.999 of one day, then
                    // moves a day on; the test compares the next day's end with max plus
                    // 86,400,000 ms, so shading stops after max's day. Example: min on day 1 at
                    // 10:00 and max on day 2 at 03:00 shade days 1 and 2.
                    do {
                        int x1;
                        int x2;
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        x1 = axisModel.worldToScreen(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 6);
                        x2 = axisModel.worldToScreen(calendar.getTimeInMillis());
                        // The +1 includes the end pixel; parts outside the component are clipped
                        // away.
                        g2.fillRect(x1, y, x2 - x1 + 1, sh);

                        calendar.set(Calendar.HOUR_OF_DAY, 18);
                        x1 = axisModel.worldToScreen(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        calendar.set(Calendar.MILLISECOND, 999);
                        x2 = axisModel.worldToScreen(calendar.getTimeInMillis());
                        g2.fillRect(x1, y, x2 - x1 + 1, sh);

                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    } while (calendar.getTimeInMillis() < max + 24.0 * 3600 * 1000);
                }

                // Top draws ticks from 5 px above the bottom edge down to it, labels at height-6;
                // Bottom draws ticks from 0 to 5 and labels at height-2.
                int yOffset;
                int y2;
                int y3;
                switch (type) {
                    case Top:
                        yOffset = dimension.height - 5;
                        y2 = dimension.height;
                        y3 = dimension.height - 6;
                        break;
                    case Bottom:
                        yOffset = 0;
                        y2 = 5;
                        y3 = dimension.height - 2;
                        break;
                    default:
                        yOffset = 0;
                        y2 = 0;
                        y3 = 0;
                }

                for (int i = 0; i < ticks.size(); i++) {
                    tick = (DateTick) ticks.get(i);
                    // Ticks use the same screen mapping as the plot sharing this axis model.
                    final int x = axisModel.worldToScreen(tick.getValue());
                    // paint tick mark
                    g2.setColor(tickColor);
                    g2.drawLine(x, yOffset, x, y2);

                    // draw label
                    g2.setColor(labelColor);
                    String s = tick.getText();
                    // Centres the label by half its width, e.g. 31 px wide shifts left 15; it is
                    // drawn in the Graphics' current font, whereas the DateAxis font drives tick
                    // selection and measure.
                    g2.drawString(s, x - (g2.getFontMetrics().stringWidth(s) >> 1), y3);
                }

                if (borderVisible) {
                    g.setColor(borderColor);
                    g.drawRect(0, 0, dimension.width - 1, dimension.height - 1);
                }
            }
        }
    }

    /**
     * Reserves space for a bottom axis in these bounds with no plot and adds 4 px, e.g. 18 becomes
     * 22; a null Graphics, as getGraphics gives before the panel is displayable, yields 0.
     */
    public double measure(Graphics2D g, Rectangle bounds) {
        if (g != null) {
            AxisSpace space = new AxisSpace();
            getDateAxis().reserveSpace(g, null, bounds, RectangleEdge.BOTTOM, space);
            double h = space.getBottom();
            return h + 4.0;
        }

        return 0.0;
    }

    /**
     * Created lazily so paint and measure share one axis; dateFormat is applied only here, at
     * creation.
     */
    public DateAxis getDateAxis() {
        if (dateAxis == null) {
            dateAxis = new DateAxis();
            dateAxis.setTickLabelFont(new Font("Dialog", Font.PLAIN, 10));
            if (dateFormat != null) {
                dateAxis.setDateFormatOverride(dateFormat);
            }
        }

        return dateAxis;
    }

    /**
     * One AxisState is created lazily and reused by every refreshTicks call.
     */
    public AxisState getAxisState() {
        if (axisState == null) {
            axisState = new AxisState();
        }

        return axisState;
    }
}
