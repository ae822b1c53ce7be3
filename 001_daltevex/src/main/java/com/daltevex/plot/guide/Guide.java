package com.daltevex.plot.guide;

import com.daltevex.plot.AxisPlotPanel;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Axis strip whose measure gives the thickness that AxisPlotPanel reserves for it.
 */
abstract public class Guide extends JComponent {

    abstract public double measure(Graphics2D g, Rectangle bounds);

    /**
     * Set by the plot panel the guide is placed in; the guide asks it to re-measure on axis
     * changes.
     */
    abstract public void setPlotPanel(AxisPlotPanel plotPanel);
}
