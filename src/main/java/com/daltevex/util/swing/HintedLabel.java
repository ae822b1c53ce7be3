/*
 * Label that sets its rendering hints model's current hints on the Graphics2D before normal
 * painting; the model must be non-null when painting.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * A JLabel supporting Java2D rendering hints.
 *
 */
public class HintedLabel extends JLabel {
	private final RenderingHintsModel hints;

	public HintedLabel(RenderingHintsModel hints) {
		this.hints = hints;
	}

	public void paint(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHints(hints.getHints());
		super.paint(g);
	}

}
