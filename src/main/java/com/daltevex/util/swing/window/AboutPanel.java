package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.MPanel;
import com.daltevex.util.swing.border.KunststoffButtonBorder;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.OverlayLayout;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.StyleConstants;

/**
 * The About Panel
 */
public class AboutPanel extends MPanel {
    private final JLabel backgroundLabel;
    private final JButton okButton;

    private Color copyrightColor = Color.white;
    private Color licenseColor = Color.white;
    private Color thirdPartyColor = Color.white;
    /**
     * Package-visible so the version-painting label can read it at paint time. It may be replaced
     * from about.version.color before that label is created.
     */
    Color versionColor = new Color(65, 75, 83);

    /**
     * Default Ok button colours; unlike the text colours, no property overrides them.
     */
    private Color buttonBackground = new Color(118, 146, 183);
    private Color buttonForeground = Color.white;

    public AboutPanel(ResourcesModel context, String resource, final ApplicationModel appInfo) {
        PropertiesModel propertyStore = context.getProperties();
        // Each property value is cast straight to Color, so a value stored as another type throws
        // ClassCastException here.
        if(propertyStore.hasProperty("about.copyright.color")) {
            copyrightColor = (Color) propertyStore.getProperty("about.copyright.color");
        }
        if(propertyStore.hasProperty("about.license.color")) {
            licenseColor = (Color) propertyStore.getProperty("about.license.color");
        }
        if(propertyStore.hasProperty("about.thirdparty.color")) {
            thirdPartyColor = (Color) propertyStore.getProperty("about.thirdparty.color");
        }
        if(propertyStore.hasProperty("about.version.color")) {
            versionColor = (Color) propertyStore.getProperty("about.version.color");
        }

        final URL url = context.findResource(resource);
        backgroundLabel = new AboutPanel$1(this, new ImageIcon(url), appInfo);
        // A null layout lets the setBounds calls below place each child at absolute coordinates
        // over the image.
        backgroundLabel.setLayout(null);

        final LicenseModel licenseModel = appInfo.getLicense();
        // Without a license model no holder line is added; the license text pane below is still
        // shown.
        if (licenseModel != null) {
            Rectangle bounds = new Rectangle(20, 130, 365, 40);
            final Date expirationDate = licenseModel.getExpiryDate();
            String licenseTo = licenseModel.getUsername();

            JTextPane license1 = new JTextPane();
            String text = "Licensed to " + licenseTo + "\n";
            if (expirationDate != null) {
                // LONG style with Locale.US gives an English month-name date whatever the user's
                // locale is.
                DateFormat fmt = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
                text += "Expiration date: " + fmt.format(expirationDate);
            }
            license1.setText(text);

            // Centring is set on the pane's logical style, which covers the text already set
            // above.
            StyleConstants.setAlignment(license1.getLogicalStyle(), StyleConstants.ALIGN_CENTER);

            license1.setOpaque(false);
            // Both the opaque flag and this look-and-feel-specific client property are cleared so
            // the pane paints no background and the image shows through.
            license1.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            license1.setEditable(false);
            license1.setForeground(licenseColor);
            license1.setFont(MetalLookAndFeel.getControlTextFont());
            backgroundLabel.add(license1);
            license1.setBounds(bounds);
        }

        {
            // License text from about.license, added whether or not a license model exists.
            Rectangle bounds = new Rectangle(20, 170, 365, 50);
            JTextPane license = new JTextPane();
            StyleConstants.setAlignment(license.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
            license.setText((String) propertyStore.getProperty("about.license"));

            license.setOpaque(false);
            license.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            license.setEditable(false);
            license.setForeground(licenseColor);
            license.setFont(MetalLookAndFeel.getControlTextFont());
            backgroundLabel.add(license);
            license.setBounds(bounds);
        }

        {
            // Third-party notices use the smaller sub-text font and their own colour.
            JTextPane thirdParties = new JTextPane();
            StyleConstants.setAlignment(thirdParties.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
            thirdParties.setText((String) propertyStore.getProperty("about.thirdparty"));

            thirdParties.setOpaque(false);
            thirdParties.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            thirdParties.setEditable(false);
            thirdParties.setForeground(thirdPartyColor);
            thirdParties.setFont(MetalLookAndFeel.getSubTextFont());
            backgroundLabel.add(thirdParties);
            // 110 pixels tall, so the pane reaches down to y = 320, where the Ok button is placed.
            thirdParties.setBounds(20, 210, 365, 110);
        }

        okButton = new JButton("Ok");
        okButton.setOpaque(false);
        okButton.setForeground(buttonForeground);
        okButton.setBackground(buttonBackground);
        okButton.setBorder(new KunststoffButtonBorder(new Color(108, 136, 163), new Color(128, 156, 203), new Color(36, 76, 148)));
        backgroundLabel.add(okButton);
        // Centres the button on x = 187: a 60-wide button starts at 157. Its size is then set to
        // that same preferred size.
        okButton.setLocation(187 - okButton.getPreferredSize().width / 2, 320);
        okButton.setSize(okButton.getPreferredSize());

        JTextPane copyright = new JTextPane();
        copyright.setText((String) propertyStore.getProperty("about.copyright"));

        StyleConstants.setAlignment(copyright.getLogicalStyle(), StyleConstants.ALIGN_CENTER);

        copyright.setOpaque(false);
        copyright.putClientProperty("Synthetica.opaque", Boolean.FALSE);
        copyright.setEditable(false);
        copyright.setForeground(copyrightColor);
        copyright.setFont(MetalLookAndFeel.getSubTextFont());
        backgroundLabel.add(copyright);
        // Spans the full 400-pixel width near the bottom, unlike the 365-wide panes above that
        // start at x = 20.
        copyright.setBounds(0, 360, 400, 40);

        backgroundLabel.putClientProperty("Synthetica.opaque", Boolean.FALSE);

        // OverlayLayout stacks children in one shared area; here the background label is the only
        // child.
        setLayout(new OverlayLayout(this));
        add(backgroundLabel);

        validate();
    }

    /**
     * Each call adds another listener to the Ok button; earlier listeners stay registered.
     */
    public void setActionListener(ActionListener listener) {
        okButton.addActionListener(listener);
    }
}
