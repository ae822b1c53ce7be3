/*
 * Label that draws its icon and overlays the application version at x 364, baseline y 80, in the
 * owning AboutPanel's versionColor, so the colour follows the about.version.color property.
 */
package com.daltevex.util.swing.e;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;

import com.daltevex.application.ApplicationModel;

final class AboutTextLabel extends JLabel {

    final AboutPanel owner;
	private final ApplicationModel appInfo;

	AboutTextLabel(final AboutPanel owner, final Icon image, final ApplicationModel appInfo) {
    	super(image);
        this.owner = owner;
		this.appInfo = appInfo;
	}

	@Override
    protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// Read on every paint, so the colour used is whatever the panel holds at that moment.
		g2d.setColor(owner.versionColor);
		g.drawString(appInfo.getVersion().formatVersion(), 364, 80);
	}
}
