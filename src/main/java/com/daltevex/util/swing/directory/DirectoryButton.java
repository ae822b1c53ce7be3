package com.daltevex.util.swing.directory;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Button paired with a text field: pressing it picks a directory and writes the path into the
 * field.
 */
final class DirectoryButton extends JButton {

	private final JTextField textField;
	
	DirectoryButton(String text, JTextField textField) {
		super(text);
		
		this.textField = textField;
	}
	
    /**
     * Pops up a directory chooser dialog when the button is pressed.
     * Write to textfield.
     */
	@Override
    public void fireActionPerformed(final ActionEvent e) {
        // The chooser opens at whatever path is currently typed in the text field.
        final JDirectoryChooser fc = new JDirectoryChooser(textField.getText());
        fc.show(this);
        // Without a selected file, the text field keeps its current text.
        if (fc.getSelectedFile() != null) {
	        textField.setText(fc.getSelectedFile().toString());
        }
    }

}
