/*
 * A JToggleButton variant with fixed tight insets whose UI delegate is looked up through the
 * SwingX add-on registry under its own UI class ID.
 */
package com.daltevex.button;

import com.daltevex.button.plaf.CompactToggleButtonAddon;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JToggleButton;
import javax.swing.plaf.ButtonUI;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class CompactToggleButton extends JToggleButton {
    static {
        LookAndFeelAddons.contribute(new CompactToggleButtonAddon());
    }

    public CompactToggleButton(Action action) {
        super(action);
    }

    public String getUIClassID() {
        return "CompactToggleButtonUI";
    }

    public void updateUI() {
        setUI((ButtonUI) LookAndFeelAddons.getUI(this, ButtonUI.class));
    }

    /**
     * The insets are always 2 vertically and 4 horizontally, whatever the border reports.
     */
    public Insets getInsets() {
        return new Insets(2, 4, 2, 4);
    }

    /**
     * Overwrites and returns the caller's object.
     */
    public Insets getInsets(Insets insets) {
        insets.set(2, 4, 2, 4);
        return insets;
    }
}
