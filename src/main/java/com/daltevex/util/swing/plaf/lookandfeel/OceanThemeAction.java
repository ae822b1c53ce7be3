/*
 * Applies a customized Ocean setup as a plain action rather than a look and feel option, with its
 * component and resource model fixed at construction. It puts scroll bar, tree, table, tab,
 * toolbar and titled panel defaults into UIManager and builds a theme from the resource model. It
 * then makes that theme Metal's current theme and installs a new MetalLookAndFeel before
 * refreshing the parent. Any exception is printed with its stack trace and ends the sequence,
 * leaving the defaults already put in place.
 */
package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.plaf.PainterUIResource;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.DaltevexDarkOceanMetalTheme;

/**
 * Installs the Metal look and feel with a customized Ocean theme and colors.
 *
 */
public class OceanThemeAction extends AbstractAction {

  private final Component parent;
  /**
   * Must be non-null: findClassResource is called on it before the theme is built, and a null here
   * raises a NullPointerException that the catch prints before any look and feel is installed.
   */
  private final ResourcesModel resourceLoader;

  public OceanThemeAction(final Component parent, final ResourcesModel resourceLoader) {
    super("Acme Ocean");

    this.parent = parent;
    this.resourceLoader = resourceLoader;

    putValue(SHORT_DESCRIPTION, "Acme Ocean Look and Feel");
  }

  public void actionPerformed(final ActionEvent actionEvent) {

    try {
      UIManager.put("ScrollBar.width", new Integer(13));

      Color c2 = new Color(66, 106, 178);
      UIManager.put("ScrollBar.thumb", c2);
      UIManager.put("ScrollBar.thumbHighlight", c2.brighter());
      UIManager.put("ScrollBar.thumbShadow", c2.darker());

      URL plus = resourceLoader.findClassResource(getClass(), "collapsed.gif");
      URL minus = resourceLoader.findClassResource(getClass(), "expanded.gif");

      // Both icon images must be found for either tree icon to be replaced.
      if (plus != null && minus != null) {
        ImageIcon collapsedIcon = new ImageIcon(plus);

        ImageIcon expandedIcon = new ImageIcon(minus);

        UIManager.put("Tree.expandedIcon", expandedIcon);
        UIManager.put("Tree.collapsedIcon", collapsedIcon);
      }

      UIManager.put("Tree.textBackground", new Color(119, 158, 209));
      UIManager.put("Tree.foreground", new Color(0, 0, 0));
      UIManager.put("Tree.selectionForeground", new Color(255, 255, 255));
      UIManager.put("Tree.selectionBackground", new Color(194, 91, 91));

      UIManager.put("Table.background", new Color(119, 158, 209));
      UIManager.put("Table.foreground", new Color(0, 0, 0));
      UIManager.put("Table.selectionForeground", new Color(255, 255, 255));
      UIManager.put("Table.selectionBackground", new Color(194, 91, 91));
      UIManager.put("Table.gridColor", new Color(165, 183, 207));

      UIManager.put("TableHeader.background", new Color(0, 128, 178));
      UIManager.put("TableHeader.foreground", new Color(255, 255, 255));

      // The theme is built before the tab values below because the selected and unselected tab
      // colors are read from it.
      OceanTheme theme = new DaltevexDarkOceanMetalTheme(resourceLoader);

      UIManager.put("TabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));
      UIManager.put("TabbedPane.selected", theme.getControlHighlight());
      UIManager.put("TabbedPane.unselectedBackground", theme.getControl());

      UIManager.put("ToolBar.borderColor", new Color(135, 150, 172));
      UIManager.put("ToolBar.background", new Color(194, 205, 225));

      // Wrapped as a UI resource so the painter is treated as a look and feel default rather than
      // a value set by the application.
      UIManager.put("JXTitledPanel.titlePainter",
        new PainterUIResource(
          new MattePainter(
            new GradientPaint(
              0, 0, new Color(106, 177, 205),
              0, 1, new Color(65, 139, 177)))));

      MetalLookAndFeel.setCurrentTheme(theme);
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      // With a null parent only the defaults and the look and feel change; no component tree is
      // updated here.
      if (parent != null) {
        SwingUtilities.updateComponentTreeUI(parent);
      }

    } catch (Exception e) {
      System.out.println("Couldn't load Acme Ocean L&F " + e);
      e.printStackTrace();
    }
  }

}
