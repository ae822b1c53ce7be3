/*
 * Switches to Metal with a Daltevex Ocean theme built from the resources model. Before the look
 * and feel is installed, it sets scrollbar defaults, tree expand and collapse icons, and zero
 * tabbed-pane content insets. Every default and the theme are set before UIManager.setLookAndFeel,
 * so the new Metal instance picks them up, and the given component tree is refreshed after that.
 * Exceptions are printed with their stack trace.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.DaltevexLightOceanMetalTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

public class DaltevexLightOceanLookAndFeelAction extends AbstractAction {
    private final Component frame;
    private final ResourcesModel resourcesModel;

    public DaltevexLightOceanLookAndFeelAction(Component frame, ResourcesModel resourcesModel) {
        super("Daltevex Ocean");
        this.frame = frame;
        this.resourcesModel = resourcesModel;
        putValue(SHORT_DESCRIPTION, "Daltevex Ocean Look and Feel");
    }

    /**
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        try {
            // Same scrollbar width and thumb colours as the other Daltevex variants. As
            // developer defaults they override what Metal supplies.
            UIManager.put("ScrollBar.width", new Integer(13));
            Color thumbColor = new Color(0x426ab2);
            UIManager.put("ScrollBar.thumb", thumbColor);
            UIManager.put("ScrollBar.thumbHighlight", thumbColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", thumbColor.darker());

            // Both icon resources are looked up relative to this class through the resources
            // model.
            URL collapsed = resourcesModel.findClassResource(this.getClass(), "collapsed.gif");
            URL expanded = resourcesModel.findClassResource(this.getClass(), "expanded.gif");
            // The tree icons are replaced only when both resources are found; if either is
            // missing, neither key is set and the tree keeps the theme's own matched pair.
            if (collapsed != null && expanded != null) {
                Icon collapsedIcon = new ImageIcon(collapsed);
                Icon expandedIcon = new ImageIcon(expanded);
                UIManager.put("Tree.expandedIcon", expandedIcon);
                UIManager.put("Tree.collapsedIcon", collapsedIcon);
            }

            OceanTheme oceanTheme = new DaltevexLightOceanMetalTheme(resourcesModel);
            // Zero insets on all four sides remove the border space between a tabbed pane's tabs
            // and its content.
            UIManager.put("TabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));
            // Metal reads its colours and fonts from the current theme when the look and feel is
            // installed, so the theme must be set before the MetalLookAndFeel below.
            MetalLookAndFeel.setCurrentTheme(oceanTheme);

            MetalLookAndFeel newLookAndFeel = new MetalLookAndFeel();
            UIManager.setLookAndFeel(newLookAndFeel);

            if (frame != null)
                SwingUtilities.updateComponentTreeUI(frame);
        } catch (Exception err) {
            err.printStackTrace();
            System.out.println("Couldn't load Daltevex Light Ocean L&F");
        };
    }

}
