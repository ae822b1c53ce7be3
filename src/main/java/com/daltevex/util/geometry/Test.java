/*
 * Reads a table from the path in voronoi.input and turns each row with values in both of its first
 * two columns into a Site. It has the DiagramTool's generator build the diagram, with
 * VoronoiEdgeHandler storing each edge on its sites. It prints the generation time to standard
 * error, then shows the diagram in a VoronoiPanel inside a window whose File menu can print it.
 */
package com.daltevex.util.geometry;

import com.daltevex.data.DataIO;
import com.daltevex.data.DataModel;
import com.daltevex.data.matrix.DataMatrix;
import com.daltevex.data.matrix.Matrix;
import com.daltevex.data.matrix.view.MatrixView;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.util.swing.action.PrintAction;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.WindowConstants;

/**
 * Same pipeline as ConvertToVoronoi, minus the cell export. It only displays the diagram.
 */
public class Test {

    public static void main(String[] args) {

        // The path (system property voronoi.input) is resolved against the working directory.
        final DataModel table = DataIO.read(System.getProperty("voronoi.input", "data/com/exampleco/application/fund/scope/acme/spring.txt"));

        System.err.println(table.getRowCount() + " rows, " + table.getColumnCount() + " columns");
        final Matrix matrix = new DataMatrix(table);
        final MatrixView view = new MatrixView(matrix);

        // The timer covers only adding sites and generating, not reading the file; for example,
        // 2300 ms prints "Voronoi: 2.3".
        long t = System.currentTimeMillis();

        final DiagramTool voronoi = new DiagramTool();
        for (int i = 0; i < matrix.getRowCount(); i++) {
            // Rows missing either coordinate are not added as sites.
            if (matrix.hasValue(i, 0) && matrix.hasValue(i, 1)) {
                voronoi.addSite(new Site(matrix.getValue(i,0), matrix.getValue(i, 1)));
            }
        }
        // VoronoiPanel draws edges only from each site's own edge list, so without this handler
        // only the site dots would be drawn.
        voronoi.generator.generate(new VoronoiEdgeHandler());

        System.err.println("Voronoi: " + ((System.currentTimeMillis()-t)/1000.0));
        
        JFrame frame = new JFrame("Test");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();

        JMenu menuFile = new JMenu("File", true);
        // The print action is given the content pane, which holds the diagram panel added below.
        menuFile.add(new PrintAction(frame.getContentPane()));

        menuBar.add(menuFile);
        frame.setJMenuBar(menuBar);

        // The panel scales column 0's range to its width and column 1's range to its height.
        VoronoiPanel voronoiPanel = new VoronoiPanel(view, voronoi);

        frame.setSize(800, 600);
        frame.getContentPane().setBackground(Color.white);
        frame.getContentPane().setLayout(new VerticalProportionalLayoutManager());

        frame.getContentPane().add(voronoiPanel, new RelativeProportionalConstraint());

        frame.validate();
        frame.setVisible(true);


    }
}
