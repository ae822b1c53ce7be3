/*
 * Label that paints its image icon and then overlays the application version string in a fixed
 * dark slate colour.
 */
package com.daltevex.util.swing.e;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import com.daltevex.application.ApplicationModel;

import org.jdesktop.swingx.JXLabel;

final class AboutImageLabel extends JXLabel {

    final AboutImagePanel owner;
	private final ApplicationModel appInfo;

	AboutImageLabel(final AboutImagePanel owner, final Icon image, final ApplicationModel appInfo) {
    	super(image);
        this.owner = owner;
		this.appInfo = appInfo;
	}

	@Override
    protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		g2d.setColor(new Color(65, 75, 83));
		// Drawn at x 364 with the text baseline at y 80, in the label's own coordinates;
		// antialiasing is set first so the string is smoothed.
		g.drawString(appInfo.getVersion().formatVersion(), 364, 80);
	}
}
