/*
 * A JButton with fixed tight insets whose UI delegate comes from the SwingX add-on registry under
 * its own UI class ID, not the standard button UI.
 */
package com.daltevex.button;

import com.daltevex.button.plaf.CompactButtonAddon;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class CompactButton extends JButton {
    static {
        LookAndFeelAddons.contribute(new CompactButtonAddon());
    }

    /**
     * The Action is applied first and the given model then replaces the one the superclass
     * installed.
     */
    public CompactButton(Action action, ButtonModel buttonModel) {
        super(action);
        setModel(buttonModel);
    }

    public CompactButton(Action action) {
        this(action, new DefaultButtonModel());
    }

    public String getUIClassID() {
        return "CompactButtonUI";
    }

    public void updateUI() {
        setUI((ButtonUI) LookAndFeelAddons.getUI(this, ButtonUI.class));
    }

    /**
     * The insets are always 2 at top and bottom and 4 at left and right, whatever the border
     * reports.
     */
    public Insets getInsets() {
        return new Insets(2, 4, 2, 4);
    }

    /**
     * Fills and returns the caller's object, allocating nothing.
     */
    public Insets getInsets(Insets insets) {
        insets.set(2, 4, 2, 4);
        return insets;
    }
}
