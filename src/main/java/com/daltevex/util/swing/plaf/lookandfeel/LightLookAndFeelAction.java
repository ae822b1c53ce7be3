package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.event.ActionEvent;

/**
 * The option for the light Look and Feel. If the Ocean Theme is not available
 * it falls back on the Kunststoff Dark Look and Feel.
 *
 */
public class LightLookAndFeelAction extends LookAndFeelOption {

  public LightLookAndFeelAction() {
    super("daltevex-light", "Acme Light");
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    try {
      // Same fallback as the dark option: if a linked class is missing, this light option installs
      // the Kunststoff dark theme.
      new OceanThemeAction(component, resourceLoader).actionPerformed(new ActionEvent(this, 0, null));
    } catch(NoClassDefFoundError e) {
      new KunststoffDarkAction(component, resourceLoader).actionPerformed(new ActionEvent(this, 0, null));
    }
  }

}
