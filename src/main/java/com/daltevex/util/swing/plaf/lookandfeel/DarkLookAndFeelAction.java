package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.event.ActionEvent;

/**
 * The option for the dark Look and Feel. If the Ocean Theme is not available
 * it falls back on the Kunststoff Dark Look and Feel.
 *
 */
public class DarkLookAndFeelAction extends LookAndFeelOption {

  public DarkLookAndFeelAction() {
    super("daltevex-dark", "Acme Dark");
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    try {
      // Only NoClassDefFoundError, raised when a class the Ocean action links against is missing,
      // switches to Kunststoff. OceanThemeAction catches every other exception itself.
      new OceanThemeAction(component, resourceLoader).actionPerformed(new ActionEvent(this, 0, null));
    } catch(NoClassDefFoundError e) {
      new KunststoffDarkAction(component, resourceLoader).actionPerformed(new ActionEvent(this, 0, null));
    }
  }

}
