/*
 * Switches Swing to a look and feel named by class, offered only when that class can be loaded,
 * then refreshes the root component tree.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.swing.MXFrame;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ClassnameLookAndFeelAction extends LookAndFeelAction {

    private final String className;

    public ClassnameLookAndFeelAction(String name, String description, String className) {
        super(name, description);
        this.className = className;
    }

    /**
     * Loads and initializes the class by name; a missing class gives false, so menus and lookups
     * skip this action.
     */
    public boolean exist() {
        Class cl = null;
        try {
            cl = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }

        if (cl != null) {
            return true;
        }

        return false;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // setLookAndFeel loads and instantiates the class; failures are only printed by the
            // catches below and never rethrown, so callers cannot tell the switch failed.
            UIManager.setLookAndFeel(className);

            // With no root component only UIManager changes, and existing windows keep their old
            // UI.
            if (rootComponent != null) {
                SwingUtilities.updateComponentTreeUI(rootComponent);

                if (rootComponent instanceof MXFrame) {
                    MXFrame f = (MXFrame) rootComponent;
                    f.setVisible(false);
                    f.setVisible(true);
                }
            }

        } catch (UnsupportedLookAndFeelException ex) {
            System.out.println("Couldn't load " + description + " " + ex);
        } catch (NoClassDefFoundError ex) {
            System.out.println("Couldn't load " + description + " " + ex);
        } catch (Exception ex) {
            System.out.println("Couldn't load " + description + " " + ex);
        }
    }
}
