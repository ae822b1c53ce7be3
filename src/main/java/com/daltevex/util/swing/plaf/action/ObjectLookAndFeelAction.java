/*
 * Wraps a ready-made LookAndFeel instance as a selectable action. It reports itself as available
 * only when that instance is non-null. On execution it installs the instance and refreshes the
 * inherited root component. Failures of any kind, including class-linkage errors, are printed with
 * the inherited description instead of being propagated.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Standard action performed to change the Look and Feel.
 *
 */
public class ObjectLookAndFeelAction extends LookAndFeelAction {

    private final LookAndFeel lf;

    /**
     * Creates a new instance of the standard Look and Feel action.
     *
     */
    public ObjectLookAndFeelAction(String name, String label, LookAndFeel lf) {
        super(name, label);
        this.lf = lf;
    }

    @Override
    public boolean exist() {
        // Availability depends only on whether an instance was supplied, not on whether it can
        // actually be installed.
        if (lf != null) return true;

        return false;
    }

    /**
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {
        try {
            // The same instance is installed on every run, because no new object is created.
            UIManager.setLookAndFeel(lf);
            if (rootComponent != null) SwingUtilities.updateComponentTreeUI(rootComponent);
        } catch (UnsupportedLookAndFeelException e) {
            System.out.println("Couldn't load " + description + " " + e);
        } catch (NoClassDefFoundError err) {
            // NoClassDefFoundError is an Error rather than an Exception, so it needs its own catch
            // for a missing look-and-feel library.
            System.out.println("Couldn't load " + description + " " + err);
        } catch (Exception err) {
            System.out.println("Couldn't load " + description + " " + err);
        };
    }

}
