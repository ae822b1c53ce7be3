package com.daltevex.plot.guide;

import com.daltevex.plot.AxisPlotPanel;
import com.daltevex.soom.lens.coordinate.CoordinateAxisListener;
import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Axis strip whose measure gives the thickness that AxisPlotPanel reserves for it.
 */
abstract public class Guide extends JComponent {
    CoordinateAxisModel axisModel;
    AxisPlotPanel plotPanel;
    /** Set by each guide's constructor; repaints the guide and re-measures the plot panel. */
    CoordinateAxisListener axisListener;
    Color labelColor = Color.black;
    Color tickColor = new Color(199, 199, 196);
    Color borderColor = new Color(215, 215, 211);

    abstract public double measure(Graphics2D g, Rectangle bounds);

    /**
     * The guide draws the ticks of this axis model and follows its changes.
     */
    public void setAxisModel(CoordinateAxisModel axisModel) {
        if (this.axisModel != null) {
            this.axisModel.removeCoordinateListener(axisListener);
        }
        this.axisModel = axisModel;
        if (axisModel != null) {
            axisModel.addCoordinateListener(axisListener);
        }
        repaint();
    }

    /**
     * Set by the plot panel the guide is placed in; the guide asks it to re-measure on axis
     * changes.
     */
    public void setPlotPanel(AxisPlotPanel plotPanel) {
        this.plotPanel = plotPanel;
    }
}
