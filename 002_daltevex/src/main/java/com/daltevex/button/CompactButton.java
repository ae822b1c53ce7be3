package com.daltevex.button;

import com.daltevex.button.plaf.CompactButtonAddon;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A small button.
 *
 */
public class CompactButton extends JButton {

    /**
     * Creates a button for the given action using the given model.
     */
    public CompactButton(final Action action, final javax.swing.ButtonModel buttonModel) {
        super(action);
        // The supplied model replaces the one JButton created, so pressed and selected state is
        // shared with its other users.
        setModel(buttonModel);
    }

    /**
     * Creates a button for the given action with a default model.
     */
    public CompactButton(Action action) {
        this(action, new DefaultButtonModel());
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
        // Fixed insets of 2 px vertical and 4 px horizontal, whatever the border. The passed
        // object is filled and returned, so no new one is allocated.
        insets.set(2, 4, 2, 4);
        return insets;
    }
    
    public Insets getInsets() {
        return new Insets(2, 4, 2, 4);
    }

    static {
        // Registers the addon when the class loads, before any instance calls updateUI, so getUI
        // can resolve CompactButtonUI.
        LookAndFeelAddons.contribute(new CompactButtonAddon());
    }

    /**
     * @see #getUIClassID
     */
    public static final String uiClassID = "CompactButtonUI";

}
