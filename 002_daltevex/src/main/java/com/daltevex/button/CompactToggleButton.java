package com.daltevex.button;

import com.daltevex.button.plaf.CompactToggleButtonAddon;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JToggleButton;
import javax.swing.plaf.ButtonUI;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A small toggle button.
 *
 */
public class CompactToggleButton extends JToggleButton {

    /**
     * Creates a toggle button for the given action.
     */
    public CompactToggleButton(Action action) {
        super(action);
    }

    /**
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Reset UI property to a value from the current look and feel.
     *
     * @see JComponent#updateUI
     */
    public void updateUI() {
        // The UI comes from the LookAndFeelAddons registry under uiClassID.
        ButtonUI buttonUI = (ButtonUI) LookAndFeelAddons.getUI(this, ButtonUI.class);
        setUI(buttonUI);
    }

    public Insets getInsets(Insets insets) {
        // Fixed insets of 2 px vertical and 4 px horizontal, whatever the border; the passed
        // object is reused.
        insets.set(2, 4, 2, 4);
        return insets;
    }

    public Insets getInsets() {
        return new Insets(2, 4, 2, 4);
    }

    static {
        // Registers the addon at class load so updateUI in the constructor can resolve
        // CompactToggleButtonUI.
        LookAndFeelAddons.contribute(new CompactToggleButtonAddon());
    }


    /**
     * @see #getUIClassID
     */
    public static final String uiClassID = "CompactToggleButtonUI";

}
