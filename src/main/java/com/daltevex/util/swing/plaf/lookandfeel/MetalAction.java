/*
 * Installs Metal with a theme picked by name. The theme is created on the first action, cached in
 * a field and reused on every later one. It is then set as Metal's current theme before a new
 * MetalLookAndFeel is installed and the component refreshed.
 */
package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Installs the Metal look and feel with either the default or the Ocean theme.
 *
 */
public class MetalAction extends LookAndFeelOption {
  private final String themeName;

  private MetalTheme theme;

  public MetalAction() {
    super("metal", "Metal");
    themeName = "default";
  }

  public MetalAction(final String id, final String descriptor, final String themeName) {
    super(id, descriptor);

    this.themeName = themeName;
  }

  @Override
  public boolean isAvailable() {
    return true;

  }

  public void actionPerformed(ActionEvent actionEvent) {

    try {
      if (theme == null) {
        // Only the exact, case-sensitive string ocean picks the Ocean theme; any other name gets
        // the default theme.
        if (themeName.equals("ocean")) {
          // OceanTheme is loaded by reflection so that older runtimes fall back on the default theme
          try {
            // Other reflection failures, such as instantiation errors, reach the outer catch and
            // leave theme null, so the next action tries again.
            theme = (MetalTheme)Class.forName("javax.swing.plaf.metal.OceanTheme").newInstance();
          } catch (ClassNotFoundException e) {
            theme = new DefaultMetalTheme();
          }
        } else {
          theme = new DefaultMetalTheme();
        }
      }

      MetalLookAndFeel.setCurrentTheme(theme);
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      if (component != null) {
        SwingUtilities.updateComponentTreeUI(component);
      }

    } catch (Exception e) {
      System.out.println("Couldn't load Metal L&F " + e);
      e.printStackTrace();
    }
  }
}
