/*
 * Shows an about panel over a window's root pane and keeps the action's label in step with a
 * properties model. The constructor sets the label, the optional icon and the Alt+A mnemonic, and
 * hooks a listener that relabels the action. Each actionPerformed builds a new AboutPanel on the
 * popup layer and gives it an ActionListener that starts a FadeAwayTimer on that panel.
 */
package com.daltevex.util.swing.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.animation.FadeAwayTimer;
import com.daltevex.util.swing.window.AboutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

public class AboutAction extends AbstractAction {

	private ResourcesModel resourcesModel;

	private String productName;

	private ApplicationModel applicationModel;

	private final JRootPane rootPane;

	public AboutAction(final ResourcesModel resourcesModel, final String productName, final ApplicationModel applicationModel, final JRootPane rootPane) {
		this.rootPane = rootPane;

		this.resourcesModel = resourcesModel;
		this.productName = productName;
		this.applicationModel = applicationModel;

		// resourcesModel must not be null here; a null PropertiesModel is allowed and only leaves
		// the default English label in place.
		final PropertiesModel model = resourcesModel.a();
		updateName(model);
		if (model != null) {
			// The listener ignores the event and re-reads the same captured model, so later
			// property changes relabel the action.
			model.a(new PropertiesListener() {
				public void a(PropertiesEvent e) {
					updateName(model);
				}
			});
		}

		// The icon is optional: when no URL comes back for About16.gif, the action simply has no
		// small icon.
		final URL url = resourcesModel.a("About16.gif");
		if (url != null) {
			putValue(Action.SMALL_ICON, new ImageIcon(url));
		}
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
	}

	public void actionPerformed(final ActionEvent e) {
		final AboutPanel panel = new AboutPanel(resourcesModel, productName, applicationModel);

		// Every invocation adds a fresh panel at index 0 of POPUP_LAYER, which sits above the
		// default and palette layers.
		rootPane.getLayeredPane().add(panel, JLayeredPane.POPUP_LAYER, 0);
		SwingHelper.a(rootPane.getLayeredPane(), panel);

		panel.a(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final FadeAwayTimer timer = new FadeAwayTimer(0, 1000L, panel);
				timer.start();
			}
		});
	}

	/**
	 * With no model or no key the label is "About " plus the value of applicationModel.a() plus
	 * "..."; if action.about.label is "Info", it becomes "Info", a space, that value and "...".
	 */
	final void updateName(final PropertiesModel model) {
		String name = "About " + applicationModel.a() + "...";
		if ((model != null) && model.hasProperty("action.about.label")) {
			name = (String)model.getProperty("action.about.label") + " " + applicationModel.a() + "...";
		}
		putValue(Action.NAME, name);
	}
}
