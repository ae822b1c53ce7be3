/*
 * Checks that a SplashWindow shows at once and closes on a mouse press. The splash image is a
 * blank PNG written into a temporary folder. The resources model is overridden to resolve every
 * resource name in that folder, so the window finds the image there.
 */
package com.daltevex.util.swing.window;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.SimpleApplicationModel;
import com.daltevex.data.resources.SimpleResourcesModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplashWindowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs the call on the event thread and waits for it; get returns its result or throws an
     * ExecutionException wrapping what the call threw.
     */
    private static <T> T onEdt(Callable<T> call) throws Exception {
        final FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    @Test
    public void closesOnClick() throws Exception {
        final File image = folder.newFile("splash.png");
        ImageIO.write(new BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB), "png", image);
        final ResourcesModel resources = new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null) {
            @Override
            public URL findResource(String name) {
                try {
                    return new File(folder.getRoot(), name).toURI().toURL();
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        final ApplicationModel app = new SimpleApplicationModel("Survey Visualizer", "Vendor", "2.0.0", getClass(), "(c)");

        // The window is built on the event thread and is already showing when the constructor
        // returns.
        final Window splash = onEdt(() -> new SplashWindow(resources, "splash.png", app, null, 5000));
        assertTrue(onEdt(splash::isShowing));
        onEdt(() -> {
            // A single-click press at 10,10 is dispatched straight to the window; returning null
            // satisfies Callable.
            splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 10, 1, false));
            return null;
        });
        assertFalse(onEdt(splash::isShowing));
    }
}
