/*
 * Tries to install a look and feel by class name. When loading fails in one of the five caught
 * ways, it prints the error to standard error and runs the fallback option with the same event.
 * The component is refreshed afterwards on either path, and any other exception is printed to
 * standard output.
 */
package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The option for the MetabolicInsight Look and Feel. If the MetabolicInsight Look and Feel cannot be loaded,
 * we fall back on the given Look and Feel.
 *
 */
public class MetabolicInsightAction extends LookAndFeelOption {

  /**
   * The fallback runs with its own component and resource model, not the ones set on this option.
   */
  private final LookAndFeelOption fallback;

  public MetabolicInsightAction(final LookAndFeelOption fallback) {
    super("metabolicinsight", "Metabolic Insight");
    this.fallback = fallback;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    // This is put before the install attempt, so the value is in UIManager whether the named class
    // or the fallback ends up installed.
    UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", false);

    try {
      // The inner try routes load failures to the fallback, and the outer one catches anything
      // else, such as a runtime exception from the refresh.
      try {
        UIManager.setLookAndFeel("com.daltevex.metabolicinsight.synthetica.SyntheticaMetabolicInsightLookAndFeel");
      } catch (InstantiationException e) {
        System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
        fallback.actionPerformed(actionEvent);
      } catch (ClassNotFoundException e) {
        System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
        fallback.actionPerformed(actionEvent);
      } catch (UnsupportedLookAndFeelException e) {
        System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
        fallback.actionPerformed(actionEvent);
      } catch (NoClassDefFoundError e) {
        System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
        fallback.actionPerformed(actionEvent);
      } catch (IllegalAccessException e) {
        System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
        fallback.actionPerformed(actionEvent);
      }

      if (component != null) {
        SwingUtilities.updateComponentTreeUI(component);
      }

    } catch (Exception e) {
      System.out.println("Couldn't load Metabolic Insight L&F " + e);
    }
  }

}
