/*
 * Builds the main application window. The constructor sizes and places the window from Integer and
 * Boolean values obtained through the PropertiesModel, pulling a stored position back inside the
 * combined screen area. It routes window closing to the ExitAction, sets the icons and shows the
 * frame. Only then does it optionally layer a splash panel on top and attach a rendering hints
 * model, whose hints paintComponents applies on each paint. The title is rebuilt by updateTitle
 * whenever setFile receives a different File object.
 */
package com.daltevex.util.swing;

import com.apple.eawt.Application;
import com.daltevex.application.ApplicationModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.resources.Resource;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.java2d.RenderingHintsListener;
import com.daltevex.util.java2d.RenderingHintsModel;
import com.daltevex.util.java2d.RepaintRenderingHintsListener;
import com.daltevex.util.java2d.SimpleRenderingHintsModel;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.waitwithstyle.PerformanceInfiniteProgressPanel;
import com.daltevex.util.swing.window.SplashPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;

import org.jdesktop.swingx.JXFrame;

/**
 * Application frame that restores its saved bounds and can show a splash panel.
 */
public class MXFrame extends JXFrame {
    private RenderingHintsModel renderingHintsModel;
    private ApplicationModel applicationModel;

    public MXFrame(final ApplicationModel applicationModel, final ResourcesModel resourcesModel, final Resource resource, final ExitAction action, final boolean showSplash, boolean ignoreWindowState) {
        // action and applicationModel are assigned before updateTitle runs, because updateTitle
        // does nothing while applicationModel is null.
        this.action = action;
        this.applicationModel = applicationModel;
        PropertiesModel p = resourcesModel.a();

        updateTitle();

        action.a(this);

        // When ignoreWindowState is true or the Boolean from p.a(resource.a(), false) is false,
        // two values are written through p before width and height are read back as Integers. The
        // same Boolean then steers the branch below, so the position branch is skipped.
        if (ignoreWindowState || !(Boolean) p.a(resource.a(), false)) {
            p.a(resource.d(), resource.a());
            p.a(resource.e(), resource.b());
        }

        int width = (Integer) p.a(resource.d());
        int height = (Integer) p.a(resource.e());

        if (!ignoreWindowState && (Boolean) p.a(resource.a(), false)) {
            int x = (Integer) p.a(resource.b(), -1);
            int y = (Integer) p.a(resource.c(), -1);

            // A negative x or y, including the -1 default, falls back to platform placement.
            if (x >= 0 && y >= 0) {

                // limit bounds if bounds outside screen
                Rectangle bounds = new Rectangle();
                GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
                GraphicsDevice[] devices = environment.getScreenDevices();
                for (int i = 0; i < devices.length; i++) {
                    bounds = bounds.union(devices[i].getDefaultConfiguration().getBounds());
                }
                // Size is capped to the union of all screen bounds, then the window is shifted
                // left or up by its overhang. For example, a bounds width of 1920 with x 1800 and
                // width 400 gives right = 1920 - 2200 = -280, so x becomes 1520.
                if (width > bounds.getWidth()) {
                    width = bounds.width;
                }
                if (height > bounds.getHeight()) {
                    height = bounds.height;
                }
                int right = bounds.width - (x + width);
                if (right < 0) {
                    x += right;
                }
                int bottom = bounds.height - (y + height);
                if (bottom < 0) {
                    y += bottom;
                }
                if (x < 0) {
                    x = 0;
                }
                if (y < 0) {
                    y = 0;
                }
                setBounds(x, y, width, height);
            } else {
                setSize(width, height);
                // If setLocationByPlatform is missing at run time, the NoSuchMethodError is caught
                // and the window is centred on screen instead.
                try {
                    setLocationByPlatform(true);
                } catch (NoSuchMethodError e) {
                    setLocationRelativeTo(null);
                }
            }
        } else {
            setSize(width, height);
            try {
                setLocationByPlatform(true);
            } catch (NoSuchMethodError e) {
                setLocationRelativeTo(null);
            }
        }

        // Closing does nothing by itself; the window listener turns it into a "close" ActionEvent
        // on action, so every close request goes through that action.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(windowListener);

        // set icons
        URL iconURL = resourcesModel.a("icon32x32.gif");    //NON-NLS
        if (iconURL != null) {
            Image image = new ImageIcon(iconURL).getImage();

            // Mac OS X
            try {
                // Link and class errors are swallowed so this call is simply skipped where the
                // platform class is unavailable, and setIconImage below still runs.
                Application.getApplication().setDockIconImage(image);
            } catch (UnsatisfiedLinkError e) {
            } catch (NoClassDefFoundError e) {
            } catch (RuntimeException e) {
            }

            setIconImage(image);
        }

        // The frame becomes visible before the splash and rendering hints model exist, so early
        // paints can run while renderingHintsModel is still null.
        setVisible(true);

        if (showSplash) {
            splash = new SplashPanel(resourcesModel, "splash.jpg", applicationModel, true);    //NON-NLS
            // POPUP_LAYER sits above the frame content layer, so the splash covers the content
            // pane.
            getLayeredPane().add(splash.a(), JLayeredPane.POPUP_LAYER, 0);
            SwingHelper.a(getLayeredPane(), splash.a());
        }

        // rendering hints
        renderingHintsModel = new SimpleRenderingHintsModel();
        renderingHintsListener = new RepaintRenderingHintsListener(this, 500L);
        renderingHintsModel.a(renderingHintsListener);
    }

    public void paintComponents(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The null check covers paints triggered by setVisible before the constructor creates the
        // model.
        if (renderingHintsModel != null) {
            g2.setRenderingHints(renderingHintsModel.a());
        }
        super.paintComponents(g);
    }

    private WindowAdapter windowListener = new WindowAdapter() {
        public void windowClosing(WindowEvent we) {
            action.actionPerformed(new ActionEvent(this, 0, "close")); //$NON-NLS-1$
        }
    };

    public void setFile(final File file) {
        // Compares references, so passing the same File object is a no-op, while an equal but
        // distinct File still rebuilds the title.
        if (this.file != file) {
            this.file = file;

            if (file != null) {
                this.fileName = file.getName();
            } else {
                this.fileName = null;
            }

            updateTitle();
        }
    }

    /**
     * Updates the title of the frame. Format: [application name] - [document name]
     */
    private void updateTitle() {
        if (applicationModel != null) {
            String s = applicationModel.a();
            // For example, if applicationModel.a() returns "App" and fileName is "notes.txt", the
            // title is "App - notes.txt", or "App - notes.txt*" when modified is true; with no
            // file only "App" is used.
            if (fileName != null) {
                s += " - " + fileName; //NON-NLS
                if (modified) {
                    s += "*"; //NON-NLS
                }
            }

            setTitle(s);
        }
    }

    protected void finalize() throws Throwable {
        // cleanup
        System.gc();

        if (progressPanel != null) {
            progressPanel.a();
        }

        super.finalize();
    }

    /**
     * Returns null unless the frame was built with showSplash set.
     */
    public Translucent getSplash() {
        return splash;
    }

    private RenderingHintsListener renderingHintsListener;
    private PerformanceInfiniteProgressPanel progressPanel;
    Action action;
    private File file;
    private String fileName;
    private boolean modified = false;
    private Translucent splash;
}
