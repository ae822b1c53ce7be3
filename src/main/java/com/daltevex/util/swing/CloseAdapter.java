/*
 * Routes the user's window close request to the main frame's close action when one is set, passing
 * an ActionEvent with id 0 and no command; otherwise the window is disposed.
 */
package com.daltevex.util.swing;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseAdapter extends WindowAdapter {
	final MainFrame mainFrame;

	CloseAdapter(MainFrame theFrameXXX_mainFrame) {
		this.mainFrame = theFrameXXX_mainFrame;
	}

	public void windowClosing(WindowEvent e) {
		if (mainFrame.closeAction != null) {
			mainFrame.closeAction.actionPerformed(new ActionEvent(this, 0, null));
		} else {
			e.getWindow().dispose();
		}
	}
}
