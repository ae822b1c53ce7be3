package com.daltevex.util.swing.e;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.OverlayLayout;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.StyleConstants;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

public class AboutImagePanel extends JXPanel {

    private final ImageIcon image;
    public AboutImagePanel(final ResourcesModel resourceLocator, final String imagePath, final ApplicationModel appInfo, final boolean printCopyright) {

        final URL imageUrl = resourceLocator.findResource(imagePath);
        // The icon is kept in a field because getPreferredSize reads its width and height on each
        // layout.
        image = new ImageIcon(imageUrl);

        final JXLabel imageLabel = new AboutImageLabel(this, image, appInfo);
        // Null layout: the text panes are placed only by their setBounds calls.
        imageLabel.setLayout(null);

        // Licensee information
        final LicenseModel license = appInfo.getLicense();
        if (license != null) {
            // Spans the full 400 px width, unlike AboutPanel's band from 20 to 385.
            final Rectangle licenseBounds = new Rectangle(0, 130, 400, 40);

            final Date expirationDate = license.getExpiryDate();
            final String licensee = license.getUsername();
            final JTextPane licenseText = new JTextPane();
            // The licensee is concatenated as is, so a null username shows as "Licensed to null".
            String licenseName = "Licensed to " + licensee + "\n";
            if (expirationDate != null) {
                // LONG with Locale.US gives the month name, day and year in US order, whatever the
                // default locale.
                final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
                licenseName += "Expiration date: "+dateFormat.format(expirationDate);
            }
            licenseText.setText(licenseName);
            // Centring uses the pane's logical style, so each line is centred within the 400 px
            // band.
            StyleConstants.setAlignment(licenseText.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
            licenseText.setOpaque(false);
            // Besides setOpaque, this client property asks the Synthetica look and feel to leave
            // the pane transparent so the image shows through.
            licenseText.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            licenseText.setEditable(false);
            // Fixed colour, with no preference override here, unlike AboutPanel.
            licenseText.setForeground(new Color(65, 75, 83));
            licenseText.setFont(MetalLookAndFeel.getControlTextFont());
            imageLabel.add(licenseText);
            // Bounds are set after adding because the null layout never sizes children, so the
            // band runs from y 130 to 170.
            licenseText.setBounds(licenseBounds);
        }

        if (printCopyright) {
            // Copyright
            final Rectangle copyrightBounds = new Rectangle(0, 187, 400, 40);
            final JTextPane copyrightText = new JTextPane();
            // Read from preferences, and the cast requires a String.
            copyrightText.setText((String) resourceLocator.getProperties().getProperty("about.copyright"));
            StyleConstants.setAlignment(copyrightText.getLogicalStyle(), StyleConstants.ALIGN_CENTER);
            copyrightText.setOpaque(false);
            copyrightText.putClientProperty("Synthetica.opaque", Boolean.FALSE);
            copyrightText.setEditable(false);
            copyrightText.setForeground(new Color(65, 75, 83));
            copyrightText.setFont(MetalLookAndFeel.getControlTextFont());
            imageLabel.add(copyrightText);
            copyrightText.setBounds(copyrightBounds);
        }

        imageLabel.putClientProperty("Synthetica.opaque", Boolean.FALSE);

        setLayout(new OverlayLayout(this));
        add(imageLabel);

        // Validating lays out the overlay once the label and its text panes are all in place.
        validate();

    }

    /**
     * The preferred size is exactly the image size, whatever the text panes contain.
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(image.getIconWidth(), image.getIconHeight());
    }
}
