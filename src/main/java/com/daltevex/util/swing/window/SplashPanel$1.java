/*
 * Paints the version over the splash image, right-aligned with its end 6 pixels before x = 370 or
 * before the label's right edge, and a 9-point build line beneath when one exists. The colour is a
 * fixed dark grey rather than one taken from the owning panel.
 */
package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;

// Label that paints the version and build over its icon
class SplashPanel$1 extends JLabel {
    final ApplicationModel appInfo;

    final SplashPanel splashPanel;

    SplashPanel$1(SplashPanel panel, Icon icon, ApplicationModel info){
        super(icon);
        splashPanel = panel;

        appInfo = info;
    }
            @Override
            protected void paintComponent(Graphics graphics) {
                super.paintComponent(graphics);
                Graphics2D g2 = (Graphics2D) graphics;
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

                g2.setColor(new Color(65, 75, 83));
                String text = appInfo.getVersion().formatVersion();
                // Width includes 6 pixels of right padding and is reused below to right-align the
                // build line.
                int width = graphics.getFontMetrics().stringWidth(text) + 6;
                // The x cap is 364: a 74-pixel text gives width 80, so a 400-wide label yields x =
                // min(364, 320) = 320.
                int x = Math.min(364, getWidth() - width), y = 80;
                graphics.drawString(text, x, y);
                String build = appInfo.getVersion().getBuildString();
                if (build != null) {
                    Font font = graphics.getFont();
                    graphics.setFont(font.deriveFont(9f));
                    // Moves x by the width difference so the build line's right edge matches the
                    // version's.
                    x += width - (graphics.getFontMetrics().stringWidth("build " + build) + 6);
                    // Advances by one line height of the smaller 9-point font.
                    y += graphics.getFontMetrics().getHeight();
                    graphics.drawString("build " + build, x, y);
                }
            }
        }
