/*
 * Shows the model's shared file chooser as an open dialog over the given parent when an action
 * fires. If the user approves, it writes the chosen file's absolute path into the given text field
 * and reports the active filter and file to the model's selection listener. Cancel or error
 * changes nothing.
 */
package com.daltevex.util.wizard;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

class DialogLoadFileSelectionTaskModel$1 implements ActionListener  {    	
        private JTextField textField;
			private Component parent;

			DialogLoadFileSelectionTaskModel$1(DialogLoadFileSelectionTaskModel model, Component parent, JTextField textField) {
				this.model = model;
				this.parent = parent;
				this.textField = textField;
			}

			public void actionPerformed(ActionEvent actionEvent) {
                JFileChooser chooser = model.getChooserHolder().getChooser();
                // The chooser comes from the model's holder and can be shown more than once, so it
                // rescans to list files created since it was last shown.
                chooser.rescanCurrentDirectory();

                //Open chooser dialog
                int result = chooser.showOpenDialog(parent);
                if (result == JFileChooser.APPROVE_OPTION) {
                    textField.setText(chooser.getSelectedFile().getAbsolutePath());
            		// The text field is set first, so the listener already finds the new path in
            		// it.
            		model.selectionListener.onFileSelected(chooser.getFileFilter(), chooser.getSelectedFile());
                }
            }
			DialogLoadFileSelectionTaskModel model;
        }
