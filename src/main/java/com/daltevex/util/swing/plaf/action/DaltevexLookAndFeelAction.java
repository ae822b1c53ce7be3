/*
 * Installs the plain Daltevex look: Metal with a Daltevex theme built from the inherited resources
 * model, plus the shared scrollbar width and thumb colours. The theme and defaults are set first,
 * then the look and feel, and the inherited root component, if any, is refreshed last.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.swing.plaf.DaltevexMetalTheme;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DaltevexLookAndFeelAction extends LookAndFeelAction {

    public DaltevexLookAndFeelAction() {
        super("daltevex", "Daltevex Plain");
    }

    @Override
    public boolean exist() {
        return true;
    }

    /**
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {
        try {
            DaltevexMetalTheme theme = new DaltevexMetalTheme(resourcesModel);
            // The theme must be current before the Metal instance is installed, because Metal
            // loads its defaults from it.
            MetalLookAndFeel.setCurrentTheme(theme);

            UIManager.put("ScrollBar.width", new Integer(13));
            Color thumbColor = new Color(0x426ab2);
            UIManager.put("ScrollBar.thumb", thumbColor);
            UIManager.put("ScrollBar.thumbHighlight", thumbColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", thumbColor.darker());
            // A fresh MetalLookAndFeel is created on each run, so it picks up whatever theme is
            // current at that moment.
            UIManager.setLookAndFeel(new MetalLookAndFeel());

            // Without a root component, only components created later use the new look.
            if (rootComponent != null) {
                SwingUtilities.updateComponentTreeUI(rootComponent);
            }
        } catch (Exception err) {
            System.out.println("Couldn't load Daltevex L&F " + err);
        };
    }

}
