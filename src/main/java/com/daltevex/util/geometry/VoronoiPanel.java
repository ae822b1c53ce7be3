/*
 * Draws a Voronoi diagram scaled to fill the component and prints the same picture as a single
 * page. The paint order matters: all edges in black first, then the selected site's edges over
 * them in red, then a blue dot at every site. The constructor installs a NearestSiteMouseListener,
 * which sets the selection through selectIndex.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.matrix.view.MatrixView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Random;

import javax.swing.JComponent;

public class VoronoiPanel extends JComponent implements Printable {

    public VoronoiPanel(MatrixView matrix, VoronoiBase diagram) {

        this.matrix = matrix;
        this.diagram = diagram;
        addMouseListener(new com.daltevex.util.geometry.NearestSiteMouseListener(this, matrix, diagram));
    }


    /**
     * -1 means no site is selected; any other value must be an index into the diagram's site list.
     */
    private int selectedIndex = -1;

    final void selectIndex(int index) {
        selectedIndex = index;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Dimension size = getSize();

        Graphics2D g2 = (Graphics2D)g;

        AffineTransform transform = new AffineTransform();
        transform.scale(size.width/matrix.getRange(0), size.height/matrix.getRange(1));
        // The translation is applied to points first, so a data value v lands at (v - minimum) *
        // size / range: with minimum 5, range 10 and width 800, x = 10 lands at pixel 400.
        transform.translate(-matrix.getMinimum(0), -matrix.getMinimum(1));

        g2.transform(transform);

        g2.setColor(Color.red);
        g2.setStroke(new BasicStroke(0.0001F));
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(Color.black);
        // The transform is already set, so this stroke width is in data units and scales with the
        // data.
        g2.setStroke(new BasicStroke(0.0001F));
        for (int i = 0; i < diagram.sites.getCount(0); i++) {
            Site site = (Site)diagram.sites.get(0, i);
            // An edge listed under two sites is drawn once for each.
            for (int e = 0; e < site.edgeCount(); e++) {
                drawEdge(g2, site.getEdge(e));
            }
        }

        if (selectedIndex != -1) {
            g2.setColor(Color.red);
            Site site = (Site)diagram.sites.get(0, selectedIndex);
            for (int e = 0; e < site.edgeCount(); e++) {
                drawEdge(g2, site.getEdge(e));
            }
        }

        g2.setStroke(new BasicStroke(1F));
        g2.setColor(Color.blue);

        for (int i = 0; i < diagram.sites.getCount(0); i++) {
            Site site = (Site)diagram.sites.get(0, i);
            // The dot size is 0.05 in data units, so its pixel size follows the data range. It is
            // centred on the site.
            g2.fill(new Ellipse2D.Double(site.x-.025, site.y-.025, .05, .05));
        }
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex != 0) {
            return Printable.NO_SUCH_PAGE;
        }
        paintComponent(g);
        return Printable.PAGE_EXISTS;
    }

    private void drawEdge(Graphics2D g2, Segment segment) {
        g2.draw(new Line2D.Double(segment.start.x, segment.start.y, segment.end.x, segment.end.y));
    }

    Random random = new Random();
    private MatrixView matrix;
    private VoronoiBase diagram;
}
