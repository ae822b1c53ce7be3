/*
 * Checks printing and copying of a Swing view, a 200 by 100 panel painted red on its left half and
 * blue on its right. The view is rendered through JComponentPrintable onto a landscape A4 page
 * held in an image, and through CopyAction onto the system clipboard. Pixels sampled well inside
 * each half show where the view landed.
 */
package com.daltevex.util.swing.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.daltevex.data.resources.SimpleResourcesModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.action.PrintJComponentAction;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Collections;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class PrintAndCopyTest {

    private ResourcesModel resources;

    private JPanel view;

    @Before
    public void setUp() {
        resources = new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ROOT, Collections.emptySet());
        // Left half red, right half blue.
        view = new JPanel(null) {
            @Override
            protected void paintComponent(java.awt.Graphics g) {
                g.setColor(Color.RED);
                g.fillRect(0, 0, getWidth() / 2, getHeight());
                g.setColor(Color.BLUE);
                // Taking the width minus half the width covers the right half even when the width
                // is odd; at 200 pixels both halves are 100 wide.
                g.fillRect(getWidth() / 2, 0, getWidth() - getWidth() / 2, getHeight());
            }
        };
        view.setSize(200, 100);
    }

    @Test
    public void printRendersTheViewOnALandscapeA4Page() {
        resources.getProperties().setProperty("action.print.label", "Drucken");
        // The action name is the label from the properties with "..." added.
        assertEquals("Drucken...", new PrintJComponentAction(view, resources).getValue(Action.NAME));

        // The page the print action offers, and its printable (no printer here: into an image).
        PageFormat format = new PageFormat();
        format.setOrientation(PageFormat.LANDSCAPE);
        // A4 portrait paper is about 595 by 842 points, and landscape orientation swaps them, so
        // the page reads 842 wide and 595 high, within one point.
        format.setPaper(new A4PortraitPaper());
        assertEquals(842, format.getWidth(), 1);
        assertEquals(595, format.getHeight(), 1);

        // Stretched over the imageable area: red on its left quarter, blue on its right quarter.
        BufferedImage page = print(new JComponentPrintable(view, false), format);
        int y = (int) (format.getImageableY() + format.getImageableHeight() / 2);
        // Sampling at a quarter and at three quarters of the imageable width keeps both points
        // away from the red-blue border in the middle.
        int left = (int) (format.getImageableX() + format.getImageableWidth() / 4);
        int right = (int) (format.getImageableX() + format.getImageableWidth() * 3 / 4);
        assertEquals(Color.RED.getRGB(), page.getRGB(left, y));
        assertEquals(Color.BLUE.getRGB(), page.getRGB(right, y));
        assertEquals("margin stays blank", Color.WHITE.getRGB(), page.getRGB(5, 5));

        // Keeping the aspect ratio, the 2:1 view leaves the bottom of the area blank.
        page = print(new JComponentPrintable(view, true), format);
        // This point lies near the bottom of the area, which the 2:1 view does not reach once it
        // is scaled with its ratio kept.
        int bottom = (int) (format.getImageableY() + format.getImageableHeight() - 5);
        assertEquals(Color.RED.getRGB(), page.getRGB(left, (int) format.getImageableY() + 5));
        assertEquals(Color.WHITE.getRGB(), page.getRGB(left, bottom));
    }

    private static BufferedImage print(Printable printable, PageFormat format) {
        // The image has one pixel per point, with the page origin at its corner, so page
        // coordinates index pixels directly; the white fill makes every spot the printable leaves
        // untouched read as white.
        BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        try {
            assertEquals(Printable.PAGE_EXISTS, printable.print(g, format, 0));
            // The printable has a single page: index 0 exists and index 1 does not.
            assertEquals(Printable.NO_SUCH_PAGE, printable.print(g, format, 1));
        } catch (PrinterException e) {
            // PrinterException is checked, so it is wrapped to fail the test.
            throw new AssertionError(e);
        }
        g.dispose();
        return image;
    }

    @Test
    public void copyPutsTheViewImageOnTheClipboard() throws Exception {
        // The system clipboard needs a display, so the test is skipped on a headless machine.
        assumeFalse(GraphicsEnvironment.isHeadless());
        CopyAction copy = new CopyAction(resources.getProperties(), "action.copy.label", null);
        assertEquals("Copy", copy.getValue(Action.NAME));
        copy.setComponent(view);
        // The copy runs on the event thread and has finished before the clipboard is read.
        EventQueue.invokeAndWait(() -> copy.actionPerformed(null));

        Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        assertTrue(image instanceof BufferedImage);
        BufferedImage copied = (BufferedImage) image;
        assertEquals(200, copied.getWidth());
        // The copied image has the view's size, so x 10 lies in the red half and x 190 in the blue
        // half.
        assertEquals(Color.RED.getRGB(), copied.getRGB(10, 50));
        assertEquals(Color.BLUE.getRGB(), copied.getRGB(190, 50));
    }
}
