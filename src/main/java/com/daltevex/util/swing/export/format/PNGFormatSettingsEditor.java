/*
 * Holds the screen and output DPI choices for the raster formats as two combo boxes in a small
 * panel. The instance initializer builds the panel before the constructor body runs, and the
 * constructor then fills both lists and preselects the screen's reported resolution, with 72 as
 * the fallback when headless. The getters return whatever is selected, so the panel and the
 * setters share one state.
 */
package com.daltevex.util.swing.export.format;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The settings panel for the PNG format.
 */
public class PNGFormatSettingsEditor {
	
    /**
     * Its selection is the target resolution of raster exports.
     */
    private JComboBox outputDPIComboBox;

    private JPanel settingsPanel;

    /**
     * Its selection is the resolution assumed for the screen, which the output DPI is divided by
     * to get the raster scale.
     */
    private JComboBox screenDPIComboBox;

    {
        // Runs before the constructor body, so both combo boxes exist by the time items are added.
        $$$setupUI$$$();
    }
    
    public PNGFormatSettingsEditor() {
    	// The first item added becomes the selection, so 72 stays selected when the later
    	// setSelectedItem finds no equal entry.
    	screenDPIComboBox.addItem(new DPI(72f));
    	screenDPIComboBox.addItem(new DPI(96f));
    	screenDPIComboBox.addItem(new DPI(120f));
		try {
			// JComboBox only selects an object equal, under DPI's equals, to one of its items, so
			// a reported resolution other than 72, 96 or 120 leaves the current choice in place.
			screenDPIComboBox.setSelectedItem(new DPI(Toolkit.getDefaultToolkit().getScreenResolution()));
		} catch (HeadlessException e) {
			// getScreenResolution throws HeadlessException when no display is available; 72 is
			// used then.
			screenDPIComboBox.setSelectedItem(new DPI(72f));
		}
    	
        // Same pattern as the screen list: 32.4 is added first and stays selected when no later
        // selection matches.
        outputDPIComboBox.addItem(new DPI(32.4f));
        outputDPIComboBox.addItem(new DPI(72f));
        outputDPIComboBox.addItem(new DPI(96f));
        outputDPIComboBox.addItem(new DPI(120f));
        outputDPIComboBox.addItem(new DPI(150f));
        outputDPIComboBox.addItem(new DPI(300f));
        outputDPIComboBox.addItem(new DPI(600f));
        outputDPIComboBox.addItem(new DPI(1200f));
		try {
			// Defaults output to the screen resolution, giving a scale of 1 when the two match.
			outputDPIComboBox.setSelectedItem(new DPI(Toolkit.getDefaultToolkit().getScreenResolution()));
		} catch (HeadlessException e) {
			outputDPIComboBox.setSelectedItem(new DPI(72f));
		}
    }

    public DPI getScreenDPI() {
        // Safe to cast because the combo box only ever holds DPI items added in this class.
        return (DPI) screenDPIComboBox.getSelectedItem();
    }

    public DPI getOutputDPI() {
        return (DPI) outputDPIComboBox.getSelectedItem();
    }

    public void setScreenDPI(DPI dpi) {
        // Takes effect only when dpi equals an item already listed; otherwise the selection stays
        // as it was.
        screenDPIComboBox.setSelectedItem(dpi);
    }

    public void setOutputDPI(DPI dpi) {
        outputDPIComboBox.setSelectedItem(dpi);
    }
    
    public JPanel getSettingsPanel() {
        return settingsPanel;
    }
    
    /**
     * Builds the settings panel with its labels and DPI combo boxes.
     */
    private void $$$setupUI$$$() {
        settingsPanel = new JPanel();
        // Three by three grid: row 0 holds the screen DPI label and box, row 1 the output DPI
        // label and box, the spacer in column 2 takes spare width and the one in row 2 spare
        // height, keeping the controls at the top left.
        settingsPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1));
        final JLabel label1 = new JLabel();
        label1.setText("Output DPI: ");
        settingsPanel.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        settingsPanel.add(spacer1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final Spacer spacer2 = new Spacer();
        settingsPanel.add(spacer2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        outputDPIComboBox = new JComboBox();
        settingsPanel.add(outputDPIComboBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Screen DPI:");
        settingsPanel.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        screenDPIComboBox = new JComboBox();
        settingsPanel.add(screenDPIComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }

    public JComponent $$$getRootComponent$$$() {
        return settingsPanel;
    }
    
}
