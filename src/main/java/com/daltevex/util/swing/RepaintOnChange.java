/*
 * Hints listener that asks its owning RenderingPanel to repaint whenever hints change, ignoring
 * the event's contents.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.HintsChangeEvent;
import com.daltevex.util.rendering.HintsChangeListener;

final class RepaintOnChange implements HintsChangeListener {
	final RenderingPanel owner;

	RepaintOnChange(RenderingPanel owner) {
		this.owner = owner;
	}

	public void onHintsChanged(HintsChangeEvent e) {
		owner.repaint();
	}
}
