/*
 * Reads a table and takes columns 0 and 1 of each row as a point. It builds a Voronoi diagram from
 * those points and writes one cell per row, together with the table's columns, to a file. It then
 * opens a window that draws the diagram and selects the site nearest to a click. Edge generation
 * must finish before the cells are built, because each cell copies the edges that the handler
 * attached to its site.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.DataDocument;
import com.daltevex.data.DataIO;
import com.daltevex.data.DataModel;
import com.daltevex.data.matrix.DataMatrix;
import com.daltevex.data.matrix.Matrix;
import com.daltevex.data.matrix.view.MatrixView;
import com.daltevex.data.series.Series;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.util.swing.action.PrintAction;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.WindowConstants;

public class ConvertToVoronoi {

    public static void main(String[] args) {

        // The path is the system property voronoi.input.
        final DataModel table = DataIO.read(System.getProperty("voronoi.input", "d:/java/data/com/exampleco/application/fund/scope/acme/spring.txt"));

        System.err.println(table.getRowCount() + " rows, " + table.getColumnCount() + " columns");
        final Matrix matrix = new DataMatrix(table);
        final MatrixView view = new MatrixView(matrix);

        // Timing starts before the sites are added, so the printed seconds cover both adding sites
        // and generating edges.
        long t = System.currentTimeMillis();

        final DiagramTool voronoi = new DiagramTool();
        for (int i = 0; i < matrix.getRowCount(); i++) {
            // A row missing either coordinate adds no site and later keeps a null cell.
            if (matrix.hasValue(i, 0) && matrix.hasValue(i, 1)) {
                voronoi.addSite(new Site(matrix.getValue(i,0), matrix.getValue(i, 1)));
            }
        }
        // After this call each site in the diagram holds its edges, which the cell loop below
        // reads.
        voronoi.generator.generate(new com.daltevex.util.geometry.VoronoiEdgeHandler());

        System.err.println("Voronoi: " + ((System.currentTimeMillis()-t)/1000.0));

        VoronoiCell[] cells = new VoronoiCell[matrix.getRowCount()];
        for (int i = 0; i < matrix.getRowCount(); i++) {
            if (matrix.hasValue(i, 0) && matrix.hasValue(i, 1)) {
                // A fresh Site built from the same coordinates is not the object that holds the
                // edges, so the stored site is found by a linear search for the smallest distance;
                // because the test is <=, a tie goes to the later index.
                Site site = new Site(matrix.getValue(i,0), matrix.getValue(i, 1));
                double distance = Double.MAX_VALUE;
                Site nearestSite = null;
                int nearestIndex = 0;
                for (int j = 0; j < voronoi.sites.getCount(0); j++) {
                    double d = site.distance((Site)voronoi.sites.get(0, j));
                    if (d <= distance) {
                        distance = d;
                        nearestIndex = j;
                        nearestSite = (Site)voronoi.sites.get(0, j);
                    }
                }
                VoronoiCell cell = new VoronoiCell(nearestSite);
                for (int j = 0; j < nearestSite.edgeCount(); j++) {
                    cell.addEdge(nearestSite.getEdge(j));
                }
                // Merges the edge endpoints into one angle-ordered vertex array, which the cell's
                // toString writes out.
                cell.sortVertices();
                cells[i] = cell;
            }
        }

        Series series = new Series("Voronoi", VoronoiCell.class, cells);

        DataDocument document = new DataDocument();
        document.addSeries(series);

        for (int i = 0; i < table.getColumnCount(); i++) {
            document.addSeries(new Series(table, i));
        }

        // The file name is relative, so the file is written to the working directory.
        DataIO.write(document, "voronoi.txt");


        
        JFrame frame = new JFrame("Test");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();

        JMenu menuFile = new JMenu("File", true);
        menuFile.add(new PrintAction(frame.getContentPane()));

        menuBar.add(menuFile);
        frame.setJMenuBar(menuBar);

        VoronoiPanel voronoiPanel = new VoronoiPanel(view, voronoi);

        frame.setSize(800, 600);
        frame.getContentPane().setBackground(Color.white);
        frame.getContentPane().setLayout(new VerticalProportionalLayoutManager());

        frame.getContentPane().add(voronoiPanel, new RelativeProportionalConstraint());

        frame.validate();
        frame.setVisible(true);


    }
}
