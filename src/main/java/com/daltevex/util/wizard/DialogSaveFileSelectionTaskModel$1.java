/*
 * Opens the model's shared file chooser as a save dialog over the given parent when an action
 * fires. On approval it passes the selection through FileHelper.a together with a value from the
 * active filter. It then shows the returned file's absolute path in the model's text field and
 * hands the filter and that file to the model's selection listener.
 */
package com.daltevex.util.wizard;

import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.AbstractFileFilter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class DialogSaveFileSelectionTaskModel$1 implements ActionListener {
			private Component parent;

			DialogSaveFileSelectionTaskModel$1(DialogSaveFileSelectionTaskModel model, Component parent) {
				this.model = model;
				this.parent = parent;
			}

			public void actionPerformed(ActionEvent actionEvent) {
                JFileChooser chooser = model.getChooserHolder().getChooser();
                chooser.rescanCurrentDirectory();
                // Only APPROVE_OPTION goes on; cancel or error leaves the text field and listener
                // untouched.
                int result = chooser.showSaveDialog(parent);
                if (result == JFileChooser.APPROVE_OPTION) {
                	File selectedFile = chooser.getSelectedFile();
                    // The active filter must be an AbstractFileFilter for this cast. The text
                    // field and listener get the file returned here, not the raw selection.
                    selectedFile = FileHelper.a(selectedFile, ((AbstractFileFilter) chooser.getFileFilter()).a());
                    model.fileTextField.setText(selectedFile.getAbsolutePath());
            		model.selectionListener.onFileSelected(chooser.getFileFilter(), selectedFile);
                }
            }
			DialogSaveFileSelectionTaskModel model;
        }
