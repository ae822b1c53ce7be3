/*
 * Panel that paints with the current hints of an optional rendering hints model and registers a
 * listener on it, so each change of hints triggers a repaint; without a model it paints normally.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.HintsChangeListener;
import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A JPanel supporting Java2D rendering hints.
 *
 */
public class RenderingPanel extends JPanel {
	private final RenderingHintsModel hints;
	private final HintsChangeListener listener = new RepaintOnChange(this);

	public RenderingPanel(RenderingHintsModel hints) {
		this.hints = hints;
		if (hints != null) {
			hints.addListener(listener);
		}
	}

	public void paint(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;

		if (hints != null) {
			g.setRenderingHints(hints.getHints());
		}

		super.paint(g);
	}

}
