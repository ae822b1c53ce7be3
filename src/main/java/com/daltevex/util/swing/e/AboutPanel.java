package com.daltevex.util.swing.e;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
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

import org.jdesktop.swingx.JXPanel;

public class AboutPanel extends JXPanel {


    private final JLabel contentLabel;
    private final JButton okButton;
    private Color copyrightColor = Color.white;
    private Color licenseColor = Color.white;
    private Color thirdPartyColor = Color.white;
    /**
     * Package-visible so AboutTextLabel can read it when painting the version; the default matches
     * the colour AboutImageLabel uses.
     */
    Color versionColor = new Color(65, 75, 83);
    private Color buttonBackground = new Color(118, 146, 183);
    private Color buttonForeground = Color.white;

	public AboutPanel(final ResourcesModel resourceLocator, final String imagePath, final ApplicationModel appInfo) {

        final PropertiesModel preferences = resourceLocator.getProperties();
        // Each colour property, when present, must hold a Color object; any other type makes the
        // cast throw ClassCastException and the constructor fails.
        if (preferences.hasProperty("about.copyright.color")) {
            copyrightColor = (Color) preferences.getProperty("about.copyright.color");
        }
        if (preferences.hasProperty("about.license.color")) {
            licenseColor = (Color) preferences.getProperty("about.license.color");
        }
        if (preferences.hasProperty("about.thirdparty.color")) {
            thirdPartyColor = (Color) preferences.getProperty("about.thirdparty.color");
        }
        if (preferences.hasProperty("about.version.color")) {
            versionColor = (Color) preferences.getProperty("about.version.color");
        }

        // The image URL comes from the resource locator and ImageIcon loads it; the label's
        // preferred size follows the icon.
        final URL imageUrl = resourceLocator.findResource(imagePath);
        contentLabel = new AboutTextLabel(this, new ImageIcon(imageUrl), appInfo);
        // No layout manager, so every child below is placed only by its own setBounds or
        // setLocation and setSize calls.
        contentLabel.setLayout(null);

		// Licensee information
		final LicenseModel license = appInfo.getLicense();
		// Licensee lines appear only when the application has a license; the expiry line is added
		// only when the license has an expiry date, formatted as a long US date with the month
		// spelled out.
		if (license != null) {
			final Rectangle licenseBounds = new Rectangle(20, 130, 365, 40);

            final Date expirationDate = license.getExpiryDate();
            final String licensee = license.getUsername();
			final JTextPane licenseText = new JTextPane();
			String licenseName = "Licensed to " + licensee + "\n";
			if (expirationDate != null) {
                final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
                licenseName += "Expiration date: "+dateFormat.format(expirationDate);
			}
			licenseText.setText(licenseName);
			StyleConstants.setAlignment(licenseText.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
			licenseText.setOpaque(false);
			// Extra client property asking for a non-opaque pane alongside setOpaque(false), so
			// the background image shows through.
			licenseText.putClientProperty("Synthetica.opaque", Boolean.FALSE);
			licenseText.setEditable(false);
			licenseText.setForeground(licenseColor);
            licenseText.setFont(MetalLookAndFeel.getControlTextFont());
			contentLabel.add(licenseText);
			licenseText.setBounds(licenseBounds);
		}

		// License information
		final Rectangle licenseBounds = new Rectangle(20, 170, 365, 50);
		final JTextPane licenseText = new JTextPane();
		StyleConstants.setAlignment(licenseText.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
	    // Text comes straight from the about.license property; the cast requires a String there.
	    licenseText.setText((String) preferences.getProperty("about.license"));
		licenseText.setOpaque(false);
		licenseText.putClientProperty("Synthetica.opaque", Boolean.FALSE);
		licenseText.setEditable(false);
        licenseText.setForeground(licenseColor);
        licenseText.setFont(MetalLookAndFeel.getControlTextFont());
		contentLabel.add(licenseText);
        licenseText.setBounds(licenseBounds);

		// Third Party libraries
		final JTextPane thirdPartyText = new JTextPane();
		StyleConstants.setAlignment(thirdPartyText.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
	    thirdPartyText.setText((String) preferences.getProperty("about.thirdparty"));
        thirdPartyText.setOpaque(false);
		thirdPartyText.putClientProperty("Synthetica.opaque", Boolean.FALSE);
        thirdPartyText.setEditable(false);
        thirdPartyText.setForeground(thirdPartyColor);
        thirdPartyText.setFont(MetalLookAndFeel.getSubTextFont());
		contentLabel.add(thirdPartyText);
        thirdPartyText.setBounds(20, 210, 365, 110);


	    okButton = new JButton("Ok");
		okButton.setOpaque(false);
        okButton.setForeground(buttonForeground);
        okButton.setBackground(buttonBackground);
		okButton.setBorder(new KunststoffButtonBorder(new Color(108, 136, 163), new Color(128, 156, 203), new Color(36, 76, 148)));
		contentLabel.add(okButton);
		// Centres the button on x 187: with a preferred width of 60 it starts at 187 - 30 = 157,
		// 320 pixels down.
		okButton.setLocation(200-13 - okButton.getPreferredSize().width / 2, 320);
		// Needed because the null layout never sizes children; without it the button would stay
		// zero-sized and invisible.
		okButton.setSize(okButton.getPreferredSize());

		// Copyright
		final JTextPane copyrightText = new JTextPane();
		copyrightText.setText((String) preferences.getProperty("about.copyright"));
		StyleConstants.setAlignment(copyrightText.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
		copyrightText.setOpaque(false);
		copyrightText.putClientProperty("Synthetica.opaque", Boolean.FALSE);
		copyrightText.setEditable(false);
        copyrightText.setForeground(copyrightColor);
        copyrightText.setFont(MetalLookAndFeel.getControlTextFont());
		contentLabel.add(copyrightText);
        copyrightText.setBounds(0, 360, 400, 40);

		contentLabel.putClientProperty("Synthetica.opaque", Boolean.FALSE);

        // Lays the panel out with OverlayLayout around the single content label.
        setLayout(new OverlayLayout(this));
        add(contentLabel);

        validate();
	}

    /**
     * Listeners run on the OK button's action; the panel itself closes nothing.
     */
    public void addOkListener(final ActionListener listener) {
        okButton.addActionListener(listener);
    }

}
