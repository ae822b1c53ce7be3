/*
 * Switches the wizard's display to one task model. It sets the frame title and the title and
 * subtitle labels from the model, then rebuilds the content panel around the model's content
 * panel. It also rebuilds the component row from the wizard's optional header, a transparent
 * filler and the model's components.
 */
package com.daltevex.util.wizard;

import com.daltevex.layoutmanager.FixedProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

class SimpleWizard$1 implements Runnable {
			private TaskModel taskModel;

			SimpleWizard$1(SimpleWizard wizard, TaskModel taskModel) {
				this.wizard = wizard;
				this.taskModel = taskModel;
			}

			public void run() {
                // With wizard title "Setup" and task title "Import", the frame reads "Setup -
                // Import". With a null task title, the frame shows only "Setup" and the label is
                // hidden.
                if (taskModel.getTitle() != null) {
                    wizard.frame.setTitle(wizard.title + " - " + taskModel.getTitle());
                    wizard.titleLabel.setText(taskModel.getTitle());
                    wizard.titleLabel.setVisible(true);
                } else {
                    wizard.frame.setTitle(wizard.title);
                    wizard.titleLabel.setVisible(false);
                }
                
                if (taskModel.getSubtitle() != null) {
                	wizard.subtitleLabel.setText(taskModel.getSubtitle());
                	wizard.subtitleLabel.setVisible(true);
                } else {
                	wizard.subtitleLabel.setVisible(false);
                }
                
                wizard.rootPanel.repaint();

                // Both panels stay hidden while their children are removed and re-added, and are
                // shown again only after validation, so a half-built layout is not displayed.
                wizard.contentPanel.setVisible(false);
                wizard.componentPanel.setVisible(false);

                wizard.contentPanel.removeAll();
                // Each switch installs a new OverlayLayout bound to contentPanel, which then holds
                // only this model's content panel.
                wizard.contentPanel.setLayout(new OverlayLayout(wizard.contentPanel));
                wizard.contentPanel.add(taskModel.getContentPanel());
                wizard.contentPanel.validate();

                wizard.componentPanel.removeAll();
                wizard.componentPanel.setLayout(new HorizontalProportionalLayoutManager());
                // The header is optional; when present it goes first with a fixed constraint of
                // 170.
                if (wizard.header != null) {
                	wizard.componentPanel.add(wizard.header, new FixedProportionalConstraint(170, 0, 0, 0, 0));
                }
                // A non-opaque filler with a relative constraint sits between the header and the
                // task components.
                JPanel panel = new JPanel();
                panel.setOpaque(false);
                wizard.componentPanel.add(panel, new RelativeProportionalConstraint());
                // Components are added in index order, so the model's indexing sets their order in
                // the row.
                for (int i = 0; i < taskModel.getComponentCount(); i++) {
                    wizard.componentPanel.add(taskModel.getComponent(i), new PreferredProportionalConstraint(5, 5, 5, 5));
                }
                wizard.componentPanel.validate();

                wizard.contentPanel.setVisible(true);
                wizard.componentPanel.setVisible(true);
                wizard.validate();
                wizard.repaint();
            }
			SimpleWizard wizard;
        }
