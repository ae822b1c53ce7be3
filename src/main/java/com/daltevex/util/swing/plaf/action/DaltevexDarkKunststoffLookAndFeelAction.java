/*
 * Installs the Kunststoff look and feel with a dark theme built from the resources model, after
 * first registering fixed scroll bar, tree, table and table header defaults in UIManager. It then
 * refreshes the root component tree. DaltevexDarkLookAndFeelAction creates and runs it directly,
 * so exist() simply reports true.
 */
package com.daltevex.util.swing.plaf.action;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.DaltevexDarkKunststoffMetalTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Dark theme built on Kunststoff. DaltevexDarkLookAndFeelAction runs it when the Ocean variant
 * throws NoClassDefFoundError.
 */
public class DaltevexDarkKunststoffLookAndFeelAction extends LookAndFeelAction {

    /**
     * Set only by the constructor and shadows the inherited resourcesModel, so setResourcesModel
     * on this action does not change the model used for the theme and icons.
     */
    private final ResourcesModel resourcesModel;

    public DaltevexDarkKunststoffLookAndFeelAction(Component frame, ResourcesModel resourcesModel) {
        super("daltevex-dark-kunstoff", "Acme Dark Kunststoff");
        this.rootComponent = frame;
        this.resourcesModel = resourcesModel;
        // Replaces the tooltip that the superclass constructor derived from the description.
        putValue(Action.SHORT_DESCRIPTION, "Acme Dark Kunstoff Look and Feel");
    }

    public boolean exist() {
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            KunststoffLookAndFeel laf = new KunststoffLookAndFeel();

            // One theme object serves as the Kunststoff theme, its gradient theme and the Metal
            // theme, so all three draw from the same colours.
            DaltevexDarkKunststoffMetalTheme theme = new DaltevexDarkKunststoffMetalTheme(resourcesModel);
            KunststoffLookAndFeel.setCurrentTheme(theme);
            KunststoffLookAndFeel.setCurrentGradientTheme(theme);
            MetalLookAndFeel.setCurrentTheme(theme);

            // UIManager.put writes developer defaults, which take precedence over the look and
            // feel's own values and remain after later look and feel switches.
            UIManager.put("ScrollBar.width", new Integer(13));

            // Highlight and shadow come from brighter() and darker() of the thumb colour, so
            // changing this one value recolours all three.
            Color color = new Color(66,106,178);
            UIManager.put("ScrollBar.thumb", color);
            UIManager.put("ScrollBar.thumbHighlight", color.brighter());
            UIManager.put("ScrollBar.thumbShadow", color.darker());

            URL collapsedUrl = resourcesModel.findClassResource(getClass(), "collapsed.gif");
            URL expandedUrl = resourcesModel.findClassResource(getClass(), "expanded.gif");

            // Both icons must resolve; if either is missing neither is set and the look and feel's
            // default tree icons remain.
            if ((collapsedUrl != null) && (expandedUrl != null)) {
                Icon collapsedIcon = new ImageIcon(collapsedUrl);
                Icon expandedIcon = new ImageIcon(expandedUrl);
                UIManager.put("Tree.expandedIcon", expandedIcon);
                UIManager.put("Tree.collapsedIcon", collapsedIcon);
            }

            UIManager.put("Tree.background", new Color(119,158,209) );
            UIManager.put("Tree.textBackground", new Color(119,158,209) );
            UIManager.put("Tree.foreground", new Color(0,0,0) );
            UIManager.put("Tree.selectionForeground", new Color(255,255,255) );
            UIManager.put("Tree.selectionBackground", new Color(194,91,91) );

            UIManager.put("Table.background", new Color(119,158,209) );
            UIManager.put("Table.foreground", new Color(0,0,0) );
            UIManager.put("Table.selectionForeground", new Color(255,255,255) );
            UIManager.put("Table.selectionBackground", new Color(194,91,91) );
            UIManager.put("Table.gridColor", new Color(165,183,207) );

            UIManager.put("TableHeader.background", new Color(0,128,178) );
            UIManager.put("TableHeader.foreground", new Color(255,255,255) );

            // Installed only after the themes and defaults above are in place;
            // updateComponentTreeUI then rebuilds the UI of every component under the root.
            UIManager.setLookAndFeel(laf);
            if (rootComponent != null) {
                SwingUtilities.updateComponentTreeUI(rootComponent);
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed; Errors are not caught here.
            System.out.println("Couldn't load Acme Dark Kunstoff L&F " + ex);
        }
    }
}
