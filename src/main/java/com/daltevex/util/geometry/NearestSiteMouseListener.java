/*
 * On each mouse press, converts the pixel to data coordinates, finds the diagram site nearest to
 * that point and tells the panel to highlight it.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.matrix.view.MatrixView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NearestSiteMouseListener extends MouseAdapter {
    NearestSiteMouseListener(VoronoiPanel owner, MatrixView mv,
                             VoronoiBase vb) {
        panel = owner;
        matrix = mv;
        diagram = vb;
    }

    final VoronoiPanel panel;
    private final MatrixView matrix;
    private final VoronoiBase diagram;

    @Override
    public void mousePressed(MouseEvent event) {
        double distance = Double.MAX_VALUE;
        int nearestIndex = -1;

        // Inverts the panel's drawing transform, data = pixel * range / size + minimum: with width
        // 800, minimum 5 and range 10, x = 400 maps to 10.
        double mouseX = (double)event.getX()*matrix.getRange(0)/(double)panel.getSize().width + matrix.getMinimum(0);
        double mouseY = (double)event.getY()*matrix.getRange(1)/(double)panel.getSize().height + matrix.getMinimum(1);

        Site site = new Site(mouseX, mouseY);
        System.err.println(site);
        for (int j = 0; j < diagram.sites.getCount(0); j++) {
            double d = site.distance((Site)diagram.sites.get(0, j));
            // A tie goes to the later index; with no sites, -1 is passed on, which clears the
            // selection.
            if (d <= distance) {
                distance = d;
                nearestIndex = j;
            }
        }

        panel.selectIndex(nearestIndex);
    }
}
