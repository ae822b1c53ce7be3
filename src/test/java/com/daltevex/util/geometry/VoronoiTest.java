/*
 * Tests the Voronoi code: sites are added to a DiagramTool, its generator reports each edge to a
 * handler, and a cell is rebuilt from a site's edges with its vertices sorted. The geometric tests
 * check edge positions, cell vertices against expected points to within 1e-9, and that no cell
 * vertex lies nearer another site than its own. The drawing tests paint a VoronoiPanel into an
 * image and count pixels by colour to see the selection. Other tests launch the sample viewer and
 * the converter, which reads the file named by the voronoi.input property and writes voronoi.txt.
 */
package com.daltevex.util.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.IntPredicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.daltevex.data.matrix.Matrix;
import com.daltevex.data.matrix.view.MatrixView;

import org.junit.After;
import org.junit.Test;

public class VoronoiTest {

    /**
     * The viewer and converter leave frames open. Disposing them on the event thread keeps a later
     * test's frame lookup from finding a stale panel, and clearing the property keeps the
     * converter's input out of other tests.
     */
    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
        });
        System.clearProperty("voronoi.input");
    }

    /**
     * Values are read as (x, y) pairs, so the array needs an even length. The standard handler
     * runs so that the sites hold their edges when cell reads them afterwards.
     */
    private static DiagramTool diagram(double... xy) {
        DiagramTool voronoi = new DiagramTool();
        for (int i = 0; i < xy.length; i += 2) {
            voronoi.addSite(new Site(xy[i], xy[i + 1]));
        }
        voronoi.generator.generate(new VoronoiEdgeHandler());
        return voronoi;
    }

    /** The cell of a site as ConvertToVoronoi builds it. */
    private static VoronoiCell cell(Site site) {
        VoronoiCell cell = new VoronoiCell(site);
        for (int e = 0; e < site.edgeCount(); e++) {
            cell.addEdge(site.getEdge(e));
        }
        cell.sortVertices();
        return cell;
    }

    /**
     * Checks the vertex count first, then that each expected point is among the vertices within
     * 1e-9 in both coordinates. Order is not checked, so any rotation or direction of the polygon
     * passes.
     */
    private static void assertCell(Site site, double... xy) {
        VoronoiCell cell = cell(site);
        assertEquals("vertices of " + site + ": " + cell, xy.length / 2, cell.vertexCount());
        for (int i = 0; i < xy.length; i += 2) {
            boolean found = false;
            for (int v = 0; v < cell.vertexCount(); v++) {
                found |= Math.abs(cell.getVertex(v).x - xy[i]) < 1e-9 && Math.abs(cell.getVertex(v).y - xy[i + 1]) < 1e-9;
            }
            assertTrue(xy[i] + "," + xy[i + 1] + " in " + cell, found);
        }
    }

    @Test
    public void squareSplitsThePlaneOnItsAxes() {
        final List<Segment> shared = new ArrayList<>();
        DiagramTool voronoi = new DiagramTool();
        voronoi.addSite(new Site(-1, -1));
        voronoi.addSite(new Site(1, -1));
        voronoi.addSite(new Site(1, 1));
        voronoi.addSite(new Site(-1, 1));
        // Wraps the standard handler so the sites still receive their edges, and records only
        // edges with a second site b. The distance of 2 accepts side neighbours and rules out
        // diagonal pairs, which are 2√2 apart.
        voronoi.generator.generate((a, b, edge) -> {
            new VoronoiEdgeHandler().edgeAdded(a, b, edge);
            if (b != null) {
                shared.add(edge);
                assertEquals("neighbours, not diagonal", 2, a.distance(b), 1e-12);
            }
        });
        // the four half axes from the centre to the frame (the sites' box grown by 2 on each side)
        assertEquals(4, shared.size());
        for (Segment edge : shared) {
            // The sum of products is zero when both endpoints lie on an axis: for (0,0) to (3,0)
            // it is 0·0 + 3·0 = 0. A length of 3 reaches the frame edge at ±3.
            assertEquals(0, edge.start.x * edge.start.y + edge.end.x * edge.end.y, 1e-12);
            assertEquals(3, edge.start.distance(edge.end), 1e-12);
        }
        // each cell is its quadrant, closed by the frame
        assertCell((Site) voronoi.sites.get(0, 2), 0, 0, 3, 0, 3, 3, 0, 3);
        assertCell((Site) voronoi.sites.get(0, 0), 0, 0, -3, 0, -3, -3, 0, -3);
    }

    @Test
    public void collinearSitesGiveParallelStrips() {
        DiagramTool voronoi = diagram(0, 0, 2, 0, 6, 0);
        // Bisectors fall at x=1 between 0 and 2, and at x=4 between 2 and 6. The expected frame
        // runs x from −6 to 12 and y from −6 to 6, the sites' box grown by 6, where the square's
        // box grew by 2.
        assertCell((Site) voronoi.sites.get(0, 1), 1, -6, 4, -6, 4, 6, 1, 6);
        assertCell((Site) voronoi.sites.get(0, 2), 4, -6, 12, -6, 12, 6, 4, 6);
    }

    @Test
    public void everyCellIsTheRegionNearestItsSite() {
        // The fixed seed makes the run repeatable. The 200 values form 100 sites on a 0.01 grid
        // from 0 to 9.99.
        Random random = new Random(7);
        double[] xy = new double[200];
        for (int i = 0; i < xy.length; i++) {
            xy[i] = random.nextInt(1000) / 100.0;
        }
        DiagramTool voronoi = diagram(xy);
        int n = voronoi.sites.getCount(0);
        for (int i = 0; i < n; i++) {
            Site site = (Site) voronoi.sites.get(0, i);
            VoronoiCell cell = cell(site);
            // Every vertex must be no farther from its own site than from any other site, with
            // 1e-9 slack for rounding.
            assertTrue(cell.vertexCount() >= 3);
            for (int v = 0; v < cell.vertexCount(); v++) {
                Site vertex = cell.getVertex(v);
                for (int j = 0; j < n; j++) {
                    assertTrue(vertex.distance(site) <= vertex.distance((Site) voronoi.sites.get(0, j)) + 1e-9);
                }
            }
        }
    }

    /**
     * Paints the panel off-screen into an RGB image of its current size and counts the pixels in
     * [x0,x1)×[y0,y1) that the predicate accepts. The panel needs a non-zero size first, because
     * BufferedImage rejects zero dimensions.
     */
    private static int pixels(VoronoiPanel panel, int x0, int y0, int x1, int y1, IntPredicate colour) {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        int count = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                count += colour.test(image.getRGB(x, y)) ? 1 : 0;
            }
        }
        return count;
    }

    private static int redPixels(VoronoiPanel panel, int x0, int y0, int x1, int y1) {
        // A pixel counts as red when its red channel exceeds green by more than 20, so grey pixels
        // with equal channels, and blue pixels, are not counted.
        return pixels(panel, x0, y0, x1, y1, rgb -> ((rgb >> 16) & 0xff) > ((rgb >> 8) & 0xff) + 20);
    }

    @Test
    public void clickTurnsTheNearestSitesCellRed() {
        DiagramTool voronoi = diagram(-1, -1, 1, -1, 1, 1, -1, 1);
        // Every cell has a value: −1 in row 0 and 1 in row 1.
        Matrix matrix = new Matrix() {
            public int getRowCount() {
                return 2;
            }

            public int getColumnCount() {
                return 2;
            }

            public boolean hasValue(int row, int column) {
                return true;
            }

            public double getValue(int row, int column) {
                return row == 0 ? -1 : 1;
            }
        };
        VoronoiPanel panel = new VoronoiPanel(new MatrixView(matrix), voronoi);
        // The size is set directly, with no window, so painting happens only into the test's
        // images.
        panel.setSize(200, 200);
        assertEquals(0, redPixels(panel, 0, 0, 200, 200));
        // (150,150) is (0.5,0.5): nearest to the site (1,1), whose cell edges run along x=0 and y=0
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 150, 150, 1, false));
        // The cell's borders at x=0 and y=0 are pixel column and row 100. Thin strips beside them
        // on the selected side must hold red, and the left and top bands up to 95 must hold none.
        assertTrue(redPixels(panel, 97, 120, 103, 190) > 0);
        assertTrue(redPixels(panel, 120, 97, 190, 103) > 0);
        assertEquals(0, redPixels(panel, 0, 0, 95, 200) + redPixels(panel, 0, 0, 200, 95));
    }

    /**
     * The frames are read on the event thread, and the one-element array carries the panel out of
     * the lambda. With several showing frames, the last one found wins.
     */
    private static VoronoiPanel shownPanel() throws Exception {
        final VoronoiPanel[] panel = new VoronoiPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing()) {
                    panel[0] = find(((JFrame) f).getContentPane());
                }
            }
        });
        return panel[0];
    }

    /**
     * Searches only the direct children of the content pane, not nested containers.
     */
    private static VoronoiPanel find(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof VoronoiPanel) {
                return (VoronoiPanel) c;
            }
        }
        return null;
    }

    @Test
    public void viewerShowsTheSamplePoints() throws Exception {
        // Runs the sample viewer's main, which is expected to leave a showing frame with a
        // VoronoiPanel.
        com.daltevex.util.geometry.Test.main(new String[0]);
        VoronoiPanel panel = shownPanel();
        assertNotNull(panel);
        assertTrue(panel.getWidth() > 700);
        // grey edges and blue sites, nothing selected
        assertTrue(pixels(panel, 0, 0, panel.getWidth(), panel.getHeight(), rgb -> (rgb & 0xffffff) != 0xffffff && (rgb & 0xff) == ((rgb >> 16) & 0xff)) > 1000);
        // Strongly blue means blue exceeds red by more than 100; more than 15 * 4 such pixels are
        // required.
        assertTrue(pixels(panel, 0, 0, panel.getWidth(), panel.getHeight(), rgb -> (rgb & 0xff) > ((rgb >> 16) & 0xff) + 100) > 15 * 4);
        assertEquals(0, redPixels(panel, 0, 0, panel.getWidth(), panel.getHeight()));
    }

    @Test
    public void converterWritesOneCellPerRow() throws Exception {
        File input = File.createTempFile("points", ".txt");
        input.deleteOnExit();
        // Tab-separated UTF-8 text: a header row, a type row, then five data rows, the third of
        // which has no x.
        Files.write(input.toPath(), "x\ty\nDouble\tDouble\n-1\t-1\n1\t-1\n\t5\n1\t1\n-1\t1\n".getBytes(StandardCharsets.UTF_8));
        // The converter reads its input path from this property, and tearDown clears it.
        System.setProperty("voronoi.input", input.getPath());
        File output = new File("voronoi.txt");
        // The converter writes voronoi.txt in the working directory, so any existing file's bytes
        // are kept and written back in finally.
        byte[] kept = output.exists() ? Files.readAllBytes(output.toPath()) : null;
        try {
            ConvertToVoronoi.main(new String[0]);
            List<String> lines = Files.readAllLines(output.toPath(), StandardCharsets.UTF_8);
            assertEquals("Voronoi\tx\ty", lines.get(0));
            assertEquals("String\tDouble\tDouble", lines.get(1));
            // Two header rows plus five data rows make 7, so the row without x is kept rather than
            // dropped.
            assertEquals(7, lines.size());
            // the row without x has no cell
            assertEquals("\t\t5.0", lines.get(4));
            // (1,1): its quadrant, vertices by angle from the +y axis towards +x
            assertEquals("0.0,0.0;0.0,3.0;3.0,3.0;3.0,0.0\t1.0\t1.0", lines.get(5).replace("-0.0", "0.0"));
            assertFalse(lines.get(2).isEmpty());
        } finally {
            if (kept != null) {
                Files.write(output.toPath(), kept);
            } else {
                output.delete();
            }
        }
        // The converter is also expected to leave a frame showing a panel.
        assertNotNull(shownPanel());
    }
}
