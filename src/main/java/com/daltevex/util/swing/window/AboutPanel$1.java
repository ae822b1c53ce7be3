/*
 * Draws the application's version over an icon label, right-aligned near the top, and a smaller
 * build line under it when a build string exists. The text colour is read from the owning About
 * panel's versionColor field on each paint.
 */
package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;

// Label that paints the version and build over its icon
class AboutPanel$1 extends JLabel {
    final ApplicationModel appInfo;

    final AboutPanel aboutPanel;

    AboutPanel$1(AboutPanel panel, Icon icon, ApplicationModel info){
        super(icon);
        aboutPanel = panel;

        appInfo = info;
    }

        @Override
        protected void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
            Graphics2D g2 = (Graphics2D) graphics;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            g2.setColor(aboutPanel.versionColor);
            String text = appInfo.getVersion().formatVersion();
            // The 6 extra pixels pad the right edge. The same width is reused below to right-align
            // the build line with the version.
            int width = graphics.getFontMetrics().stringWidth(text) + 6;
            // x is capped at 364. A 54-pixel version text gives width 60, so on a 400-wide label x
            // = min(364, 340) = 340.
            int x = Math.min(364, getWidth() - width), y = 80;
            graphics.drawString(text, x, y);
            String build = appInfo.getVersion().getBuildString();
            if (build != null) {
                Font font = graphics.getFont();
                graphics.setFont(font.deriveFont(9f));
                // Shifts x so both lines end at the same right edge: a version width of 60 and a
                // build width of 40 give x += 20.
                x += width - (graphics.getFontMetrics().stringWidth("build " + build) + 6);
                // Steps down by one line height of the 9-point font just set.
                y += graphics.getFontMetrics().getHeight();
                graphics.drawString("build " + build, x, y);
            }
        }
    }
