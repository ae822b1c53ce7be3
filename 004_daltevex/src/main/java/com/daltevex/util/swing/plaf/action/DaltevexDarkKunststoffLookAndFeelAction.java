/*
 * Installs KunststoffLookAndFeel with one DaltevexDarkKunststoffMetalTheme acting as Kunststoff
 * theme, gradient theme and Metal theme. Before that, it puts scroll bar, tree and table colours
 * into UIManager, then refreshes each root component. Unlike ClassnameLookAndFeelAction, this runs
 * on the calling thread. exist is always true, so availability is only found out when
 * actionPerformed runs.
 */
package com.daltevex.util.swing.plaf.action;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.daltevex.util.swing.plaf.DaltevexDarkKunststoffMetalTheme;
import com.daltevex.util.swing.plaf.DaltevexLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Changes to the dark Kunststoff based Look and Feel
 *
 */
public class DaltevexDarkKunststoffLookAndFeelAction extends LookAndFeelAction {

    /**
     * Goes through the varargs setter, so a null or empty argument becomes an empty list.
     */
    public DaltevexDarkKunststoffLookAndFeelAction(Component...rootComponents) {
        super("daltevex-dark-kunstoff", "Examplesoft Dark Kunststoff");
        setRootComponents(rootComponents);
        // Replaces the tooltip that the base constructor built from the description.
        putValue(SHORT_DESCRIPTION, "Examplesoft Dark Kunstoff Look and Feel");
    }

    public DaltevexDarkKunststoffLookAndFeelAction(Iterable rootComponents) {
        super("daltevex-dark-kunstoff", "Examplesoft Dark Kunststoff");
        setRootComponents(rootComponents);
        putValue(SHORT_DESCRIPTION, "Examplesoft Dark Kunstoff Look and Feel");
    }

    public boolean exist() {
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        if (isApplet() == false) {
            DaltevexLookAndFeel.initLookAndFeel(true, true);
        }

        try {
            KunststoffLookAndFeel lookAndFeel = new KunststoffLookAndFeel();

            DaltevexDarkKunststoffMetalTheme theme = new DaltevexDarkKunststoffMetalTheme();
            // The themes are set before setLookAndFeel below, so installing the look and feel
            // picks them up.
            KunststoffLookAndFeel.setCurrentTheme(theme);
            KunststoffLookAndFeel.setCurrentGradientTheme(theme);

            MetalLookAndFeel.setCurrentTheme(theme);

            // UIManager.put values take precedence over the look and feel's own defaults.
            UIManager.put("ScrollBar.width", new Integer(13));
            Color thumb = new Color(66, 106, 178);
            UIManager.put("ScrollBar.thumb", thumb);
            // Color.brighter divides each channel by 0.7 and darker multiplies by 0.7, truncating.
            // So (66,106,178) gives (94,151,254) and (46,74,124).
            UIManager.put("ScrollBar.thumbHighlight", thumb.brighter());
            UIManager.put("ScrollBar.thumbShadow", thumb.darker());

            UIManager.put("Tree.background", new Color(0x779ED1));
            UIManager.put("Tree.textBackground", new Color(0x779ED1));
            UIManager.put("Tree.foreground", new Color(0x000000));
            UIManager.put("Tree.selectionForeground", new Color(0xFFFFFF));
            UIManager.put("Tree.selectionBackground", new Color(0xC25B5B));

            UIManager.put("Table.background", new Color(0x779ED1));
            UIManager.put("Table.foreground", new Color(0x000000));
            UIManager.put("Table.selectionForeground", new Color(0xFFFFFF));
            UIManager.put("Table.selectionBackground", new Color(0xC25B5B));
            UIManager.put("Table.gridColor", new Color(0xA5B7CF));
            UIManager.put("TableHeader.background", new Color(0x0080B2));
            UIManager.put("TableHeader.foreground", new Color(0xFFFFFF));

            UIManager.setLookAndFeel(lookAndFeel);
            if (rootComponents != null) {
                for (Object rootComponent : rootComponents) {
                    Component component = (Component) rootComponent;
                    SwingUtilities.updateComponentTreeUI(component);
                }
            }
        } catch (Exception e) {
            System.out.println("Couldn't load Examplesoft Dark Kunstoff L&F " + e);
        }
    }

}
