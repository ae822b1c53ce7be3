/*
 * Tries to install the Metabolic Insight Synthetica look by class name, and on any of five loading
 * failures logs the problem and runs the fallback action with the same event instead. After either
 * path, the inherited root component is refreshed. Any other exception, including one raised by
 * the fallback, is printed instead of being propagated.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Look and feel action for the Metabolic Insight skin.
 *
 */
public class MetabolicInsightLookAndFeelAction extends LookAndFeelAction {

    /**
     * Fallback to use if Metabolic Insight skin is not available.
     */
    private final LookAndFeelAction fallback;

    public MetabolicInsightLookAndFeelAction(LookAndFeelAction fallback) {
        super("metabolicinsight", "Metabolic Insight");
        this.fallback = fallback;
    }

    @Override
    public boolean exist() {
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        // This value is placed in the developer defaults before the look and feel loads, so it is
        // already present when Synthetica reads it.
        UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", false);
        // Initialize Synthetica.
        try {
            try {
                // Loading by class name means a missing Synthetica library shows up at run time as
                // ClassNotFoundException or NoClassDefFoundError.
                UIManager.setLookAndFeel("com.daltevex.metabolicinsight.synthetica.SyntheticaMetabolicInsightLookAndFeel");
            } catch (InstantiationException e) {
                System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
                // Each of the five catches does the same thing: it logs to standard error and
                // delegates to the fallback with the original event.
                fallback.actionPerformed(event);
            } catch (ClassNotFoundException e) {
                System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
                fallback.actionPerformed(event);
            } catch (UnsupportedLookAndFeelException e) {
                System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
                fallback.actionPerformed(event);
            } catch (NoClassDefFoundError e) {
                System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
                fallback.actionPerformed(event);
            } catch (IllegalAccessException e) {
                System.err.println("Couldn't load Metabolic Insight L&F, falling back on standard L&F: " + e);
                fallback.actionPerformed(event);
            }

            // The refresh runs whether Synthetica or the fallback ended up installed.
            if (rootComponent != null) {
                SwingUtilities.updateComponentTreeUI(rootComponent);
            }
        } catch (Exception err) {
            System.out.println("Couldn't load Metabolic Insight L&F " + err);
        };
    }

}
