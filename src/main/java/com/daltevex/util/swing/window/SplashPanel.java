package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.MPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.OverlayLayout;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.StyleConstants;

public class SplashPanel extends MPanel {
    /**
     * Kept so getPreferredSize can report the image dimensions.
     */
    private final ImageIcon image;
    private Color textColor = new Color(65, 75, 83);

    public SplashPanel(ResourcesModel context, String resource, final ApplicationModel appInfo, boolean showCopyrightText) {
        final URL url = context.findResource(resource);
        image = new ImageIcon(url);
        JLabel backgroundLabel = new SplashPanel$1(this, image, appInfo);
        backgroundLabel.setLayout(null);

        final LicenseModel license = appInfo.getLicense();
        // With no license model, no holder or expiry text is shown.
        if (license != null) {
            Rectangle bounds = new Rectangle(0, 130, 400, 40);

            final Date expirationDate = license.getExpiryDate();
            String licenseTo = license.getUsername();

            JTextPane license1 = new JTextPane();
            String text = "Licensed to " + licenseTo + "\n";
            if (expirationDate != null) {
                // LONG style with Locale.US always gives an English month-name date.
                DateFormat fmt = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
                text += "Expiration date: " + fmt.format(expirationDate);
            }
            license1.setText(text);

            StyleConstants.setAlignment(license1.getLogicalStyle(), StyleConstants.ALIGN_CENTER);

            license1.setOpaque(false);
            license1.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            license1.setEditable(false);
            license1.setForeground(new Color(65, 75, 83));
            license1.setFont(MetalLookAndFeel.getControlTextFont());
            backgroundLabel.add(license1);
            license1.setBounds(bounds);
        }

        if (showCopyrightText) {
            Rectangle bounds = new Rectangle(0, 187, 400, 40);
            JTextPane copyright = new JTextPane();
            copyright.setText((String) context.getProperties().getProperty("about.copyright"));

            StyleConstants.setAlignment(copyright.getLogicalStyle(), StyleConstants.ALIGN_CENTER);

            copyright.setOpaque(false);
            copyright.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            copyright.setEditable(false);
            copyright.setForeground(textColor);
            copyright.setFont(MetalLookAndFeel.getSubTextFont());
            backgroundLabel.add(copyright);
            copyright.setBounds(bounds);
        }

        backgroundLabel.putClientProperty("Synthetica.opaque", Boolean.FALSE);

        // OverlayLayout stacks children in the same area; the background label is the only child.
        setLayout(new OverlayLayout(this));
        add(backgroundLabel);

        validate();
    }

    @Override
    public Dimension getPreferredSize() {
        // Depends only on the image, not on the fixed-bounds child panes. ImageIcon reports -1 for
        // both dimensions when the image did not load.
        return new Dimension(image.getIconWidth(), image.getIconHeight());
    }
}
