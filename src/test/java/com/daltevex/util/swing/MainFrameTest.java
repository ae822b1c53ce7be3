/*
 * Builds a MainFrame on the event thread from an application model, the program's resources, a
 * Resource naming the property keys and the default size, and an exit action. The first test
 * checks the title, the default size and its storage, the splash fading out, and the wait pane.
 * The second checks that saved bounds are restored and that a frame placed past the screen edge is
 * pulled back. Bounds live in the resources' properties under the keys from KEYS, so both the test
 * and the frame read and write that one properties object.
 */
package com.daltevex.util.swing;

import com.daltevex.application.SimpleApplicationModel;
import com.daltevex.application.SimpleVersionModel;
import com.daltevex.application.survey.visualizer.v2.SurveyVisualizer;
import com.daltevex.data.resources.SimpleResourcesModel;
import com.daltevex.resources.Resource;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.d.FadeTimer;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXPanel;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class MainFrameTest {
    /** The program's resources, with its splash.jpg. */
    private final SimpleResourcesModel resources =
            new SimpleResourcesModel(SurveyVisualizer.class, Collections.emptyList(), Locale.ENGLISH, null);
    /**
     * The same properties object the frame reads and writes, so the test can set values before
     * open and read them after.
     */
    private final PropertiesModel properties = resources.getProperties();
    private MainFrame frame;

    /**
     * Implements only the frame methods: plain key names and a default size of 640×480.
     */
    private static final Resource KEYS = new Resource() {
        public String getMainFrameRestoreOnStartupKey() { return "restore"; }
        public String getMainFrameXKey() { return "x"; }
        public String getMainFrameYKey() { return "y"; }
        public String getMainFrameWidthKey() { return "width"; }
        public String getMainFrameHeightKey() { return "height"; }
        public Integer getMainFrameWidthDefaultValue() { return 640; }
        public Integer getMainFrameHeightDefaultValue() { return 480; }
    };

    private void open(final boolean splash) throws Exception {
        final ExitAction exit = new ExitAction();
        // Set to dispose on close.
        exit.setCloseOperation(ExitAction.DISPOSE_ON_CLOSE);
        SwingUtilities.invokeAndWait(() -> frame = new MainFrame(new SimpleApplicationModel("Viewer", "Acme",
                new SimpleVersionModel(1, 2, 3, 4), getClass(), "(c)"), resources, KEYS, exit, splash, false));
    }

    @After
    public void dispose() throws Exception {
        // Runs after each test on the frame from the latest open call.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    @Test
    public void firstStartStoresAndUsesTheDefaultSizeAndFadesTheSplash() throws Exception {
        open(true);
        assertEquals("Viewer", frame.getTitle());
        // Rectangle(Dimension) sits at the origin, so only the size is compared.
        assertEquals(new Rectangle(640, 480), new Rectangle(frame.getSize()));
        // No restore flag is set, so the defaults are used and written back to the properties.
        assertEquals(640, properties.getProperty("width"));
        assertEquals(480, properties.getProperty("height"));

        final JXPanel splash = frame.getSplashPane();
        assertSame(frame.getLayeredPane(), splash.getParent());
        // Started on the event thread, with 0 and 200 ms as arguments. The loop then polls up to
        // 100 × 50 ms, five seconds, for the splash to leave the layered pane.
        SwingUtilities.invokeAndWait(() -> new FadeTimer(0, 200L, splash).start());
        for (int i = 0; i < 100 && splash.getParent() != null; i++) {
            Thread.sleep(50);
        }
        assertNull("the splash fades and is removed", splash.getParent());

        // Waiting shows the wait pane and disables the content pane; turning it off reverses both.
        SwingUtilities.invokeAndWait(() -> frame.setWaiting(true));
        assertTrue(frame.getWaitPane().isVisible());
        assertFalse(frame.getContentPane().isEnabled());
        SwingUtilities.invokeAndWait(() -> frame.setWaiting(false));
        assertFalse(frame.getWaitPane().isVisible());
        assertTrue(frame.getContentPane().isEnabled());
    }

    @Test
    public void savedBoundsAreRestoredAndPulledBackOnScreen() throws Exception {
        properties.setProperty("restore", true);
        properties.setProperty("width", 500);
        properties.setProperty("height", 300);
        properties.setProperty("x", 20);
        properties.setProperty("y", 30);
        open(false);
        assertEquals(new Rectangle(20, 30, 500, 300), frame.getBounds());
        // Disposes the first frame before reopening; @After disposes the second.
        dispose();

        final int screenWidth = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().getBounds().width;
        // With width 500, x = screenWidth − 100 would leave 400 pixels off screen. The frame is
        // expected at screenWidth − 500, so its right edge meets the screen's right edge.
        properties.setProperty("x", screenWidth - 100);
        open(false);
        assertEquals(screenWidth - 500, frame.getX());
    }
}
