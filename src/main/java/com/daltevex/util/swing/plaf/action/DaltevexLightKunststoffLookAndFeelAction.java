/*
 * Switches the running Swing application to the Kunststoff look and feel, using a light theme
 * built from the resources model, and then refreshes the given component tree. The constructor
 * stores the component and the resources. actionPerformed installs the theme, then the scrollbar
 * defaults, then sets the look and feel, then refreshes the tree, in that order. Exceptions are
 * caught and printed, but errors such as NoClassDefFoundError reach the caller.
 */
package com.daltevex.util.swing.plaf.action;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.DaltevexLightKunststoffMetalTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Standard action performed to change the Look and Feel to KunststoffLookAndFeel with our LightKunststoff theme.
 *
 */
public class DaltevexLightKunststoffLookAndFeelAction extends AbstractAction {
    /**
     * Root of the component tree to refresh after the switch; it may be null.
     */
    private final Component frame;
    private final ResourcesModel resourcesModel;

    public DaltevexLightKunststoffLookAndFeelAction(Component frame, ResourcesModel resourcesModel) {
        super("Daltevex Light Kunststoff");
        this.frame = frame;
        this.resourcesModel = resourcesModel;
        putValue(SHORT_DESCRIPTION, "Daltevex Light Kunstoff Look and Feel");
    }

    /**
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        try {
            final KunststoffLookAndFeel newLookAndFeel = new KunststoffLookAndFeel();

            DaltevexLightKunststoffMetalTheme metalTheme = new DaltevexLightKunststoffMetalTheme(resourcesModel);
            // One theme object is registered as the Kunststoff theme, the Kunststoff gradient
            // theme and the Metal theme, all before setLookAndFeel, so the new look and feel reads
            // it when it loads its defaults.
            KunststoffLookAndFeel.setCurrentTheme(metalTheme);
            KunststoffLookAndFeel.setCurrentGradientTheme(metalTheme);
            MetalLookAndFeel.setCurrentTheme(metalTheme);

            // UIManager.put writes developer defaults, which are not replaced when the look and
            // feel changes below, so these values take effect in the new look.
            UIManager.put("ScrollBar.width", new Integer(13));
            Color thumbColor = new Color(0x426ab2);
            UIManager.put("ScrollBar.thumb", thumbColor);
            // The highlight and shadow are brighter and darker shades of the single thumb colour,
            // so the three stay consistent.
            UIManager.put("ScrollBar.thumbHighlight", thumbColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", thumbColor.darker());
            UIManager.setLookAndFeel(newLookAndFeel);

            // With no frame, only the UIManager state changes, and only components built later
            // show the new look.
            if (frame != null)
                SwingUtilities.updateComponentTreeUI(frame);
        } catch (Exception err) {
            System.out.println("Couldn't load Daltevex Light Kunstoff L&F " + err);
        }
    }

}
