/*
 * Installs Metal with a dark Ocean theme built from the resources model, after registering fixed
 * scroll bar, tree, table, tabbed pane, toolbar and SwingX titled panel defaults in UIManager. It
 * then refreshes the given component tree. Because it creates SwingX and OceanTheme classes, a
 * missing library surfaces as NoClassDefFoundError. Its catch does not handle that error, so the
 * caller can fall back to the Kunststoff variant.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.DaltevexDarkOceanMetalTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.plaf.PainterUIResource;

/**
 * This is a plain AbstractAction with no exist() or name, so it cannot appear in the menus or
 * lookups. DaltevexDarkLookAndFeelAction invokes it.
 */
public class DaltevexDarkOceanLookAndFeelAction extends AbstractAction {

    /**
     * Root of the component tree refreshed after installing; may be null, in which case only
     * UIManager changes.
     */
    private final Component frame;
    private final ResourcesModel resourcesModel;

    public DaltevexDarkOceanLookAndFeelAction(Component frame, ResourcesModel resourcesModel) {
        super("Acme Ocean");
        this.frame = frame;
        this.resourcesModel = resourcesModel;
        putValue(Action.SHORT_DESCRIPTION, "Acme Ocean Look and Feel");
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // These puts go into UIManager's developer defaults, so they override Metal's values
            // and persist after a later look and feel switch.
            UIManager.put("ScrollBar.width", new Integer(13));

            Color color = new Color(66,106,178);
            UIManager.put("ScrollBar.thumb", color);
            UIManager.put("ScrollBar.thumbHighlight", color.brighter());
            UIManager.put("ScrollBar.thumbShadow", color.darker());

            // Icons are looked up relative to this class; both must resolve or the default tree
            // icons are kept.
            URL collapsedUrl = resourcesModel.findClassResource(getClass(), "collapsed.gif");
            URL expandedUrl = resourcesModel.findClassResource(getClass(), "expanded.gif");

            if ((collapsedUrl != null) && (expandedUrl != null)) {
                Icon collapsedIcon = new ImageIcon(collapsedUrl);
                Icon expandedIcon = new ImageIcon(expandedUrl);
                UIManager.put("Tree.expandedIcon", expandedIcon);
                UIManager.put("Tree.collapsedIcon", collapsedIcon);
            }

            // Tree.background is not set here, unlike in the Kunststoff variant.
            UIManager.put("Tree.textBackground", new Color(119,158,209) );
            UIManager.put("Tree.foreground", new Color(0,0,0) );
            UIManager.put("Tree.selectionForeground", new Color(255,255,255) );
            UIManager.put("Tree.selectionBackground", new Color(194,91,91) );

            UIManager.put("Table.background", new Color(119,158,209) );
            UIManager.put("Table.foreground", new Color(0,0,0) );
            UIManager.put("Table.selectionForeground", new Color(255,255,255) );
            UIManager.put("Table.selectionBackground", new Color(194,91,91) );
            UIManager.put("Table.gridColor", new Color(165, 183, 207) );


            UIManager.put("TableHeader.background", new Color(0, 128, 178) );
            UIManager.put("TableHeader.foreground", new Color(255, 255, 255) );

            // The theme is built before the tabbed pane keys because their colours are read from
            // it.
            OceanTheme theme = new DaltevexDarkOceanMetalTheme(resourcesModel);

            // TABBED PANE
            UIManager.put("TabbedPane.contentBorderInsets", new Insets(0,0,0,0));
            UIManager.put("TabbedPane.selected", theme.getControlHighlight());
            UIManager.put("TabbedPane.unselectedBackground", theme.getControl());

            UIManager.put("ToolBar.borderColor", new Color(135, 150, 172));
            UIManager.put("ToolBar.background", new Color(194, 205, 225));

            // Paints SwingX titled panel headers with a vertical gradient between two fixed
            // colours, wrapped as a UI resource.
            UIManager.put("JXTitledPanel.titlePainter", new PainterUIResource(
                    new MattePainter(new GradientPaint(0.0f, 0.0f, new Color(0x6ab1cd), 0.0f, 1.0f, new Color(0x418bb1)))));

            // The theme must be current before the MetalLookAndFeel is installed, since Metal
            // takes its colours from the current theme.
            MetalLookAndFeel.setCurrentTheme(theme);
            MetalLookAndFeel ocean = new MetalLookAndFeel();
            UIManager.setLookAndFeel(ocean);
            if (frame != null) {
                SwingUtilities.updateComponentTreeUI(frame);
            }
        } catch (Exception ex) {
            // Exceptions are printed with their stack trace and swallowed; Errors pass through to
            // the caller.
            System.out.println("Couldn't load Acme Ocean L&F " + ex);
            ex.printStackTrace();
        }
    }
}
