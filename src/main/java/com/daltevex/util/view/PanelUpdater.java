/*
 * Rebuilds a DocumentPanel from a PageModel when run, which updateModel schedules on the Swing
 * event thread. It sets the frame title and header from the model's title and text, replaces the
 * content area with the model's content, and rebuilds the button row from the extra component and
 * the model's buttons.
 */
package com.daltevex.util.view;

import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.FixedProportionalConstraint;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

class PanelUpdater implements Runnable {

	final PageModel model;
	final DocumentPanel panel;

	PanelUpdater(DocumentPanel panel, PageModel model) {
		this.panel = panel;
		this.model = model;
	}


	public void run() {
		// A null title restores the bare base title and hides the label.
		if (model.getTitle() != null) {
			panel.frame.setTitle(panel.baseTitle + " - " + model.getTitle());

			panel.titleLabel.setText(model.getTitle());
			panel.titleLabel.setVisible(true);
		} else {
			panel.frame.setTitle(panel.baseTitle);
			panel.titleLabel.setVisible(false);
		}

		if (model.getText() != null) {
			panel.textArea.setText(model.getText());
			panel.textArea.setVisible(true);
		} else {
			panel.textArea.setVisible(false);
		}

		panel.headerPanel.repaint();

		// Both areas are hidden while their children are replaced and shown again once validated.
		panel.overlayPanel.setVisible(false);
		panel.buttonPanel.setVisible(false);

		panel.overlayPanel.removeAll();
		// OverlayLayout stacks children in one area; here it holds the model's single content
		// component.
		panel.overlayPanel.setLayout(new OverlayLayout(panel.overlayPanel));
		panel.overlayPanel.add(model.getContent());
		panel.overlayPanel.validate();

		panel.buttonPanel.removeAll();
		panel.buttonPanel.setLayout(new HorizontalProportionalLayoutManager());
		if (panel.extraComponent != null) {
			// The extra component gets a fixed share at the left end of the row.
			panel.buttonPanel.add(panel.extraComponent, new FixedProportionalConstraint(170, 0, 0, 0, 0));
		}
		// This transparent filler takes the spare width, pushing the model's buttons to the right.
		JPanel panel2 = new JPanel();
		panel2.setOpaque(false);
		panel.buttonPanel.add(panel2, new RelativeProportionalConstraint());
		for (int i = 0; i < model.getButtonCount(); i++) {
			panel.buttonPanel.add(model.getButton(i), new PreferredProportionalConstraint(5, 5, 5, 5));
		}
		panel.buttonPanel.validate();

		panel.overlayPanel.setVisible(true);
		panel.buttonPanel.setVisible(true);

		panel.validate();
		panel.repaint();
	}
}
