/*
 * Application main window that sizes and places itself from stored preferences, sends close
 * requests to an exit action and keeps its title in step with the current file. The constructor
 * restores or resets the saved bounds and clamps them to the union of all screens. It then shows
 * the frame, optionally overlays a splash panel and only afterwards creates the rendering hints
 * model. CloseAdapter reads the package-visible close action to decide what closing does, and
 * dispose clears these references and tears the component tree down. setWaiting shows a progress
 * overlay and disables the content pane while work runs.
 */
package com.daltevex.util.swing;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.Resource;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.rendering.DefaultRenderingHints;
import com.daltevex.util.rendering.HintsChangeListener;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.rendering.RepaintListener;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.e.AboutImagePanel;
import com.daltevex.util.swing.waitwithstyle.PerformanceInfiniteProgressPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;

import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.JXPanel;

public class MainFrame extends JXFrame {
	private RenderingHintsModel hints;
	private ApplicationModel titleSource;
	/**
	 * Package-visible so CloseAdapter can read it; when null, closing the window just disposes it.
	 */
	Action closeAction;
	private HintsChangeListener repaintTimer;
	private PerformanceInfiniteProgressPanel waitPane;
	private File file;
	/**
	 * When a file is set, this adds a trailing asterisk to the title.
	 */
	private boolean modified = false;
	private JXPanel splashPane;

	private WindowAdapter closeListener = new CloseAdapter(this);

	public MainFrame(ApplicationModel titleSource, ResourcesModel rl, Resource keys, ExitAction closeAction, boolean showSplashScreen, boolean keepCurrentLocation) {
		this.closeAction = closeAction;
		this.titleSource = titleSource;

		PropertiesModel prefStore = rl.getProperties();

		// No file is set yet, so the title here is just the application name.
		updateTitle();

		closeAction.setMainFrame(this);

		// When the caller asks to keep the current location, or nothing has been saved yet, the
		// default size is stored and the frame falls back to platform placement below.
		if (keepCurrentLocation || !(Boolean) prefStore.getProperty(keys.getMainFrameRestoreOnStartupKey(), false)) {
			prefStore.setProperty(keys.getMainFrameWidthKey(), keys.getMainFrameWidthDefaultValue());
			prefStore.setProperty(keys.getMainFrameHeightKey(), keys.getMainFrameHeightDefaultValue());
		}

		// The values are cast straight from the store, so these keys must hold Integer values.
		int width = (Integer) prefStore.getProperty(keys.getMainFrameWidthKey());
		int height = (Integer) prefStore.getProperty(keys.getMainFrameHeightKey());

		if (keepCurrentLocation || !(Boolean) prefStore.getProperty(keys.getMainFrameRestoreOnStartupKey(), false)) {
			setSize(width, height);
			// On a runtime without setLocationByPlatform the frame is centered on screen instead.
			try {
				setLocationByPlatform(true);
			} catch (NoSuchMethodError e) {
				setLocationRelativeTo(null);
			}
		} else {
			// A missing saved position reads as -1, which sends the frame to platform placement
			// below.
			int x = (Integer) prefStore.getProperty(keys.getMainFrameXKey(), -1);
			int y = (Integer) prefStore.getProperty(keys.getMainFrameYKey(), -1);
			if (x >= 0 && y >= 0) {
				Rectangle r = new Rectangle();
				// Every screen's bounds are merged into one rectangle, so a position saved on any
				// monitor can be kept.
				GraphicsDevice[] gd = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getScreenDevices();
				for (int i = 0; i < gd.length; i++) {
					r = r.union(gd[i].getDefaultConfiguration().getBounds());
				}
				if (width > r.getWidth()) {
					width = r.width;
				}
				if (height > r.getHeight()) {
					height = r.height;
				}
				// Example: union width 1920, x = 1800 and width 400 give newX = 1920 - 2200 =
				// -280, so x becomes 1520 and the frame ends at the right edge.
				int newX = r.width - (x + width);
				if (newX < 0) {
					x = x + newX;
				}
				int newY = r.height - (y + height);
				if (newY < 0) {
					y = y + newY;
				}
				// The frame's top-left corner is kept at or beyond 0 even if a shift overshoots.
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
				} catch (NoSuchMethodError e) {
					setLocationRelativeTo(null);
				}
			}
		}

		// Closing is left wholly to closeListener, so the frame never hides or disposes itself on
		// a user close.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(closeListener);

		URL iconURL = rl.findResource("icon32x32.gif");
		if (iconURL != null) {
			setIconImage(new ImageIcon(iconURL).getImage());
		}

		// The frame is shown before the splash panel is added, so the layered pane has its real
		// size when the splash is centered.
		setVisible(true);

		if (showSplashScreen) {
			splashPane = new AboutImagePanel(rl, "splash.jpg", titleSource, true);
			getLayeredPane().add(splashPane, JLayeredPane.POPUP_LAYER, 0);
			SwingUtil.centerComponent(getLayeredPane(), splashPane);
		}

		// Hints exist only from here on, which is why paintComponents tolerates a null model while
		// the frame first appears.
		hints = new DefaultRenderingHints();

		repaintTimer = new RepaintListener(this, 500L);
		hints.addListener(repaintTimer);
	}

	public void paintComponents(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		if (hints != null) {
			g.setRenderingHints(hints.getHints());
		}

		super.paintComponents(graphics);
	}

	/**
	 * Returns the rendering hints model.
	 *
	 * @return the hints
	 */
	public RenderingHintsModel getHints() {
		return hints;
	}

	public void setFile(File file) {
		// Files are compared by reference: the same File object skips the update, while an equal
		// but distinct File still rebuilds the title.
		if (this.file != file) {
			this.file = file;
			updateTitle();
		}
	}

	private void updateTitle() {
		if (titleSource != null) {
			String title = titleSource.getName();
			if (file != null) {
				// Example: name App, file notes.txt and modified set give App - notes.txt*;
				// without a file, modified has no effect.
				title += " - " + file.getName();
				if (modified) {
					title += "*";
				}
			}
			setTitle(title);
		}
	}

	/**
	 * Disposes this main frame and releases the resources.
	 */
	public void dispose() {
		if (closeAction != null) {
			closeAction = null;
		}

		setIconImage(null);

		removeWindowListener(closeListener);
		closeListener = null;

		hints = null;
		repaintTimer = null;
		titleSource = null;

		// The disposer clears the root pane subtree, the frame's listeners and its menu bar.
		ComponentDisposer.disposeComponent(this);
		// The root pane is detached after the disposer runs, so the frame keeps no reference to
		// the cleared tree.
		setRootPane(null);

		System.gc();

		super.dispose();
	}

	protected void finalize() throws Throwable {
		System.gc();
		if (waitPane != null) {
			waitPane.stop();
		}
		super.finalize();
	}

	public void setWaiting(boolean waiting) {
		if (waiting && waitPane == null) {
			// The progress panel is created on the first wait and reused on later calls.
			waitPane = new PerformanceInfiniteProgressPanel(false);
			setWaitPane(waitPane);
		}

		super.setWaiting(waiting);
		validate();

		setWaitCursorVisible(waiting);

		// While waiting, repaint requests on the content pane are ignored and the pane is
		// disabled, while the wait pane animates above it.
		getContentPane().setIgnoreRepaint(waiting);
		getContentPane().setEnabled(!waiting);

		if (waiting) {
			waitPane.start();
		} else if (waitPane != null) {
			waitPane.stop();
		}

		validate();
		repaint();
	}

	public JXPanel getSplashPane() {
		return splashPane;
	}
}
