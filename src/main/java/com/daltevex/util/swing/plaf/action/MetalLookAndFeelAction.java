/*
 * Installs Metal with either the Ocean theme or the default Metal theme, chosen by a theme name
 * fixed at construction. The chosen theme is created on the first run and reused on every later
 * run. The theme is made current before a new MetalLookAndFeel is installed, and then the
 * inherited root component is refreshed.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Standard action performed to change the Look and Feel.
 *
 */
public class MetalLookAndFeelAction extends LookAndFeelAction {

    private final String themeName;

    /**
     * Lazily created in actionPerformed and kept afterwards, so the name is resolved only once per
     * action.
     */
    private MetalTheme theme;

    /**
     * The no-argument form uses the name "default", which always leads to DefaultMetalTheme.
     */
    public MetalLookAndFeelAction() {
        super("metal", "Metal");
        themeName = "default";
    }

    /**
     * Creates a new instance of the standard Look and Feel action.
     *
     */
    public MetalLookAndFeelAction(String name, String label, String themeName) {
        super(name, label);
        this.themeName = themeName;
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
            if (theme == null) {
                // Only the exact, case-sensitive name "ocean" selects the Ocean theme; any other
                // name gets DefaultMetalTheme.
                if (themeName.equals("ocean")) {
                    try {
                        // OceanTheme is loaded reflectively, so a runtime without that class falls
                        // back to DefaultMetalTheme instead of failing.
                        Class<MetalTheme> cl = (Class<MetalTheme>) Class.forName("javax.swing.plaf.metal.OceanTheme");
                        // Instantiation failures are not caught here; they go to the outer catch
                        // and leave the theme null for the next attempt.
                        theme = cl.newInstance();
                    } catch (ClassNotFoundException e) {
                        theme = new DefaultMetalTheme();
                    }
                } else {
                    theme = new DefaultMetalTheme();
                }
            }
            MetalLookAndFeel.setCurrentTheme(theme);

            MetalLookAndFeel newLookAndFeel = new MetalLookAndFeel();
            UIManager.setLookAndFeel(newLookAndFeel);

            if (rootComponent != null) {
                SwingUtilities.updateComponentTreeUI(rootComponent);
            }
        } catch (Exception err) {
            System.out.println("Couldn't load Metal L&F " + err);
            err.printStackTrace();
        }
    }

}
