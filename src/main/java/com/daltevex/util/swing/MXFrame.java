package com.daltevex.util.swing;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.rendering.HintsChangeListener;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.rendering.RepaintListener;
import com.daltevex.util.rendering.DefaultRenderingHints;
import com.daltevex.resources.Resource;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.waitwithstyle.PerformanceInfiniteProgressPanel;
import com.daltevex.util.swing.window.SplashPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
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
import org.jdesktop.swingx.JXPanel;

/**
 * Base for all Application frames. It is aware of the current file,
 * as well as the waiting state.
 */
@SuppressWarnings("serial")
public class MXFrame extends JXFrame {

    /**
     * Renders content with the enhanced graphics rendering.
     *
     */
    private RenderingHintsModel renderingHintsModel;

    /**
     * Provides the application name shown in the title.
     */
    private ApplicationModel applicationModel;

    /**
     * Exits the application.
     */
    private Action exitAction;

    /**
     * Repaints the frame when the rendering hints change.
     */
    private HintsChangeListener renderingHintsListener;

    /**
     * Displays the progress animation while waiting.
     */
    private PerformanceInfiniteProgressPanel progressPanel;

    /**
     * Contains the current file.
     */
    private File file;

    private boolean modified = false;

    public MXFrame(RenderingHintsModel renderingHintsModel) throws HeadlessException {
        this.renderingHintsModel = renderingHintsModel;
    }

    /**
     * Displays the splash image while starting.
     */
    private JXPanel splashPanel;

    /**
     * Helps closing using the exit action.
     */
    private WindowAdapter windowListener = new WindowAdapter() {
        @Override
        public void windowClosing(final WindowEvent e) {
            // With no exit action, closing disposes just this window and does not end the
            // application.
            if (exitAction != null) {
                exitAction.actionPerformed(new ActionEvent(this, 0, null));
            } else {
                e.getWindow().dispose();
            }
        }
    };


    /**
     * Constructor using a properties model. If the preference restoration is enabled,
     * the preferences model contains the keys.
     */
    public MXFrame(final ApplicationModel applicationModel, ResourcesModel resourcesModel, Resource resource,
            ExitAction exitAction, boolean isSplashEnabled, boolean defaultFrameSize) {
        super();

        this.exitAction = exitAction;
        this.applicationModel = applicationModel;

        // Prepare the frame
        final PropertiesModel propertiesModel = resourcesModel.getProperties();

        updateTitle();
        exitAction.setMainFrame(this);

        // Set the frame size
        if (defaultFrameSize || !(Boolean) propertiesModel.getProperty(resource.getMainFrameRestoreOnStartupKey(), false)) {
            //set default values
            propertiesModel.setProperty(resource.getMainFrameWidthKey(), resource.getMainFrameWidthDefaultValue());
            propertiesModel.setProperty(resource.getMainFrameHeightKey(), resource.getMainFrameHeightDefaultValue());
        }
        int width = (Integer) propertiesModel.getProperty(resource.getMainFrameWidthKey());
        int height = (Integer) propertiesModel.getProperty(resource.getMainFrameHeightKey());

        // Position the frame and fix the size
        if (defaultFrameSize || !(Boolean) propertiesModel.getProperty(resource.getMainFrameRestoreOnStartupKey(), false)) {
            setSize(width, height);
            try {
                // Older runtimes lack setLocationByPlatform. The fallback centers the frame on the
                // screen.
                setLocationByPlatform(true);
            } catch (NoSuchMethodError ex) {
                // method not available on this runtime
                setLocationRelativeTo(null);
            }

        } else {
            int x = (Integer) propertiesModel.getProperty(resource.getMainFrameXKey(), -1);
            int y = (Integer) propertiesModel.getProperty(resource.getMainFrameYKey(), -1);
            // A negative x or y, including the -1 default when nothing was saved, counts as no
            // stored position. The frame is then sized and placed the same way as with default
            // sizing.
            if (x >= 0 && y >= 0) {
                // Compute the union of all screen device bounds so we do not restore the frame
                // outside the visible area
                Rectangle bounds = new Rectangle();

                // The union starts from an empty rectangle at 0,0. For example, two 1920x1080
                // screens side by side give 3840x1080. A saved 1000-wide frame at x=3200 has
                // diffWidth 3840-4200=-360, so x becomes 2840. Any negative result is clamped to
                // 0.
                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                GraphicsDevice[] gs = ge.getScreenDevices();
                for (int j = 0; j < gs.length; j++) {
                    GraphicsDevice gd = gs[j];
                    GraphicsConfiguration gc = gd.getDefaultConfiguration();
                    bounds = bounds.union(gc.getBounds());
                }

                if (width > bounds.getWidth()) {
                    width = bounds.width;
                }
                if (height > bounds.getHeight()) {
                    height = bounds.height;
                }
                int diffWidth = bounds.width - (x + width);
                if (diffWidth < 0) {
                    x += diffWidth;
                }
                int diffHeight = bounds.height - (y + height);
                if (diffHeight < 0) {
                    y += diffHeight;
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
                try {
                    setLocationByPlatform(true);
                } catch (NoSuchMethodError ex) {
                    // method not available on this runtime
                    setLocationRelativeTo(null);
                }
            }
        }

        // Handle window closing
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // The close operation does nothing on its own, so this listener alone decides whether the
        // exit action runs or only this window is disposed.
        addWindowListener(windowListener);

        // Set the image icon
        URL iconUrl = resourcesModel.findResource("icon32x32.gif");
        if (iconUrl != null) {
            setIconImage(new ImageIcon(iconUrl).getImage());
        }

        // Finally, show the frame
        setVisible(true);
        // The splash is added after the frame is visible. It sits in the popup layer at index 0,
        // above the regular content.
        if (isSplashEnabled) {
            // Show the splash image
            splashPanel = new SplashPanel(resourcesModel, "splash.jpg", applicationModel, true);
            getLayeredPane().add(splashPanel, JLayeredPane.POPUP_LAYER, 0);
            SwingHelper.centerComponent(getLayeredPane(), splashPanel);
        }

        // This constructor always uses a freshly created model.
        renderingHintsModel = new DefaultRenderingHints();

        //  Listen to model changes
        renderingHintsListener = new RepaintListener(this, 500L);
        // The listener is stored in a field so the weak registration is not lost while the frame
        // lives.
        renderingHintsModel.addListener(renderingHintsListener);
    }

    /**
     * Implements rendering.
     */
    @Override
    public void paintComponents(Graphics g) {
        // Set the enhanced rendering hints
        Graphics2D g2 = (Graphics2D) g;
        // Applied before the children paint. After dispose the model is null, and the Graphics
        // hints are left unchanged.
        if (renderingHintsModel != null) {
            g2.setRenderingHints(renderingHintsModel.getHints());
        }

        super.paintComponents(g);
    }


    public RenderingHintsModel getRenderingHintsModel() {
        return renderingHintsModel;
    }

    /**
     * Changes the application model and updates the frame title.
     *
     * @param applicationModel Contains the application model.
     */
    public void setApplicationModel(ApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
        updateTitle();
    }

    /**
     * Reflects the file changes in the internal file reference.
     *
     * @param file Contains the file being displayed in the document.
     */
    public void setFile(File file) {
        // This compares references. Passing the same File object skips the update, while an equal
        // but distinct File still refreshes the title.
        if (this.file != file) {
            this.file = file;
            updateTitle();
        }
    }

    public File getFile() {
        return file;
    }

    public void setModified(boolean modified) {
        if (this.modified != modified) {
            this.modified = modified;
            updateTitle();
        }
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Produces "Name - file*": the file part appears only when a file is set, and the asterisk
     * only when it is modified. With no application model the title is left untouched.
     */
    private void updateTitle() {

        if (applicationModel != null) {
            String title = applicationModel.getName();
            if (file != null) {
                title = title + " - " + file.getName();
                if (modified) {
                    title = title + "*";
                }
            }
            setTitle(title);
        }
    }

    /**
     * Removes all hooks and pointers to the frame.
     */
    @Override
    public void dispose() {
        // Release the exit action reference
        if (exitAction != null) {
            exitAction = null;
        }

        // Delete the icon reference
        setIconImage(null);

        // The hooks and fields are cleared before the tree is cleaned. The cleaning walks the root
        // pane through getRootPane, so the root pane is dropped only afterwards.
        removeWindowListener(windowListener);
        windowListener = null;

        renderingHintsModel = null;
        renderingHintsListener = null;
        applicationModel = null;

        // The frame is a JFrame, so this also cleans its root pane, content pane, layered pane and
        // menu bar.
        ComponentCleaner.cleanComponent(this);

        setRootPane(null);

        // Trigger the GC
        System.gc();

        super.dispose();
    }

    @Override
    protected void finalize() throws Throwable {
        // Trigger the GC
        System.gc();

        // Stops the animation in case the frame is collected while a wait was still running.
        if (progressPanel != null) {
            progressPanel.stop();
        }
        super.finalize();

    }

    @Override
    public void setWaiting(final boolean waiting) {
        // The progress panel is created on the first wait and then reused, so it is installed as
        // the wait pane only once.
        if (waiting && progressPanel == null) {
            progressPanel = new PerformanceInfiniteProgressPanel(false);
            setWaitPane(progressPanel);
        }

        super.setWaiting(waiting);
        validate();
        setWaitCursorVisible(waiting);

        // Disable the content pane while waiting
        getContentPane().setIgnoreRepaint(waiting);
        getContentPane().setEnabled(!waiting);

        // When waiting is true, progressPanel is never null here, because it was created above if
        // it was missing.
        if (waiting) {
            progressPanel.start();
        } else if (progressPanel != null) {
            progressPanel.stop();
        }
        validate();
        repaint();
    }

    /**
     * Changes the exit action.
     *
     * @param exitAction Contains the exit action.
     */
    public void setExitAction(Action exitAction) {
        this.exitAction = exitAction;
    }

    public JXPanel getSplashPanel() {
        return splashPanel;
    }
}
