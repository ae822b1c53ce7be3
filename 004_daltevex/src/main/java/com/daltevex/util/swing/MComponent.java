/*
 * A Swing component that paints with the rendering hints of a shared RenderingHintsModel and
 * repaints itself whenever that model reports a change. One listener instance is registered with
 * whichever model is current, so swapping models moves that single listener from the old model to
 * the new one.
 */
package com.daltevex.util.swing;

import com.daltevex.util.hints.RenderingHintsEvent;
import com.daltevex.util.hints.RenderingHintsListener;
import com.daltevex.util.hints.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class MComponent extends JComponent {

	private RenderingHintsModel renderingHintsModel;

	/**
	 * A single listener kept in a field so the same object can later be removed from the model it
	 * was added to.
	 */
	private final RenderingHintsListener renderingHintsListener = new RenderingHintsListener() {
		public void renderingHintsChanged(RenderingHintsEvent event) {
			repaint();
		}
	};

	public MComponent(RenderingHintsModel renderingHintsModel) {
		this.renderingHintsModel = renderingHintsModel;

		if (renderingHintsModel != null) {
			renderingHintsModel.addRenderingHintsListener(renderingHintsListener);
		}
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		// With no model, the Graphics keeps whatever hints the caller supplied.
		if (renderingHintsModel != null) {
			g2.setRenderingHints(renderingHintsModel.getRenderingHints());
		}
		super.paint(g2);
	}

	public void setRenderingHintsModel(RenderingHintsModel renderingHintsModel) {
		// Setting the same model again does nothing, so the listener is never registered twice on
		// one model.
		if (this.renderingHintsModel != renderingHintsModel) {
			if (this.renderingHintsModel != null) {
				this.renderingHintsModel.removeRenderingHintsListener(renderingHintsListener);
			}
			this.renderingHintsModel = renderingHintsModel;

			if (renderingHintsModel != null) {
				renderingHintsModel.addRenderingHintsListener(renderingHintsListener);
			}
		}
	}
}
