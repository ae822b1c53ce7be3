/*
 * Installs the Kunststoff look and feel with a single theme object, built from the stored resource
 * model and registered as Kunststoff's color theme, its gradient theme and the Metal theme. Scroll
 * bar, tree, table and table header defaults are then put into UIManager, the look and feel is
 * installed and the component tree is refreshed. Any exception is printed and stops the remaining
 * steps, but the defaults already put stay in place.
 */
package com.daltevex.util.swing.plaf.lookandfeel;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.DaltevexDarkKunststoffMetalTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Installs the Kunststoff look and feel with a dark theme and colors.
 *
 */
public class KunststoffDarkAction extends LookAndFeelOption {

  /**
   * actionPerformed reads this field instead of the inherited resourceLoader, so setResourceLoader
   * does not change which resource model this option uses.
   */
  private final ResourcesModel resourceLoader2;

  /**
   * The parent becomes the inherited component, which is refreshed after installing; setComponent
   * can still replace it.
   */
  public KunststoffDarkAction(final Component parent, final ResourcesModel resourceLoader2) {
    super("daltevex-dark-kunstoff", "Acme Dark Kunststoff");

    this.component = parent;
    this.resourceLoader2 = resourceLoader2;

    putValue(SHORT_DESCRIPTION, "Acme Dark Kunstoff Look and Feel");
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    try {
      KunststoffLookAndFeel klaf = new KunststoffLookAndFeel();

      DaltevexDarkKunststoffMetalTheme theme = new DaltevexDarkKunststoffMetalTheme(resourceLoader2);
      KunststoffLookAndFeel.setCurrentTheme(theme);
      KunststoffLookAndFeel.setCurrentGradientTheme(theme);
      // All three themes are set before setLookAndFeel below so that the defaults built during
      // installation use them.
      MetalLookAndFeel.setCurrentTheme(theme);

      UIManager.put("ScrollBar.width", new Integer(13));
      // Highlight and shadow are derived from this color: darker multiplies each channel by 0.7,
      // giving (46, 74, 124), and brighter divides by 0.7, giving (94, 151, 254).
      Color c2 = new Color(66, 106, 178);
      UIManager.put("ScrollBar.thumb", c2);
      UIManager.put("ScrollBar.thumbHighlight", c2.brighter());
      UIManager.put("ScrollBar.thumbShadow", c2.darker());

      URL plus = resourceLoader2.findClassResource(getClass(), "collapsed.gif");
      URL minus = resourceLoader2.findClassResource(getClass(), "expanded.gif");

      // The tree icons are replaced only when both images are found, so one missing file leaves
      // both icons as the look and feel supplies them.
      if (plus != null && minus != null) {
        ImageIcon collapsedIcon = new ImageIcon(plus);

        ImageIcon expandedIcon = new ImageIcon(minus);

        UIManager.put("Tree.expandedIcon", expandedIcon);
        UIManager.put("Tree.collapsedIcon", collapsedIcon);
      }

      UIManager.put("Tree.background", new Color(119, 158, 209));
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

      UIManager.setLookAndFeel(klaf);

      if (component != null) {
        SwingUtilities.updateComponentTreeUI(component);
      }

    } catch (Exception e) {
      System.out.println("Couldn't load Acme Dark Kunstoff L&F " + e);
    }
  }
}
