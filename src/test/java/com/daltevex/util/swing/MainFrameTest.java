package com.daltevex.util.swing;

import com.daltevex.application.SimpleApplicationModel;
import com.daltevex.application.SimpleVersionModel;
import com.daltevex.data.resources.SimpleResourcesModel;
import com.daltevex.resources.Resource;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.d.FadeTimer;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXPanel;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class MainFrameTest {
    private MainFrame frame;

    /** Resources whose images are blank pictures written to a temporary folder. */
    static SimpleResourcesModel resources() throws Exception {
        final File dir = java.nio.file.Files.createTempDirectory("mainframe").toFile();
        final File splash = new File(dir, "splash.jpg");
        dir.deleteOnExit();
        splash.deleteOnExit();
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "jpg", splash);
        return new SimpleResourcesModel(MainFrameTest.class, Collections.emptyList(), Locale.ENGLISH, null) {
            @Override
            public URL findResource(String name) {
                final File file = new File(dir, name);
                try {
                    return file.exists() ? file.toURI().toURL() : null;
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    static final Resource KEYS = new Resource() {
        public String getMainFrameRestoreOnStartupKey() { return "mainFrame.restore"; }
        public String getMainFrameXKey() { return "mainFrame.x"; }
        public String getMainFrameYKey() { return "mainFrame.y"; }
        public String getMainFrameWidthKey() { return "mainFrame.width"; }
        public String getMainFrameHeightKey() { return "mainFrame.height"; }
        public Integer getMainFrameWidthDefaultValue() { return 640; }
        public Integer getMainFrameHeightDefaultValue() { return 480; }
    };

    private MainFrame open(final SimpleResourcesModel resources, final boolean splash) throws Exception {
        final ExitAction exit = new ExitAction();
        exit.setCloseOperation(ExitAction.DISPOSE_ON_CLOSE);
        final AtomicReference<MainFrame> result = new AtomicReference<MainFrame>();
        SwingUtilities.invokeAndWait(() -> result.set(new MainFrame(
                new SimpleApplicationModel("Viewer", "Acme", new SimpleVersionModel(1, 2, 3, 4), MainFrameTest.class, "(c)"),
                resources, KEYS, exit, splash, false)));
        frame = result.get();
        return frame;
    }

    @After
    public void dispose() throws Exception {
        if (frame != null) {
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
    }

    @Test
    public void firstStartStoresAndUsesTheDefaultSizeAndFadesTheSplash() throws Exception {
        final SimpleResourcesModel resources = resources();
        open(resources, true);

        assertEquals("Viewer", frame.getTitle());
        assertEquals(640, frame.getWidth());
        assertEquals(480, frame.getHeight());
        assertEquals(640, resources.getProperties().getProperty("mainFrame.width"));
        assertEquals(480, resources.getProperties().getProperty("mainFrame.height"));

        final JXPanel splash = frame.getSplashPane();
        assertSame(frame.getLayeredPane(), splash.getParent());
        SwingUtilities.invokeAndWait(() -> new FadeTimer(0, 200L, splash).start());
        final long end = System.currentTimeMillis() + 5000;
        while (splash.getParent() != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNull("the splash fades and is removed", splash.getParent());

        SwingUtilities.invokeAndWait(() -> frame.setWaiting(true));
        assertTrue(frame.getWaitPane().isVisible());
        assertFalse(frame.getContentPane().isEnabled());
        SwingUtilities.invokeAndWait(() -> frame.setWaiting(false));
        assertFalse(frame.getWaitPane().isVisible());
        assertTrue(frame.getContentPane().isEnabled());
    }

    @Test
    public void savedBoundsAreRestoredAndPulledBackOnScreen() throws Exception {
        final SimpleResourcesModel resources = resources();
        final PropertiesModel properties = resources.getProperties();
        properties.setProperty("mainFrame.restore", true);
        properties.setProperty("mainFrame.width", 500);
        properties.setProperty("mainFrame.height", 300);
        properties.setProperty("mainFrame.x", 20);
        properties.setProperty("mainFrame.y", 30);
        open(resources, false);
        assertEquals(new Rectangle(20, 30, 500, 300), frame.getBounds());
        dispose();

        final Rectangle screen = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getDefaultScreenDevice().getDefaultConfiguration().getBounds();
        properties.setProperty("mainFrame.x", screen.width - 100);
        open(resources, false);
        assertEquals(screen.width - 500, frame.getX());
    }
}
