package com.daltevex.util.view;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Data for one page. In DocumentPanel a null title or text hides that header part. Buttons are
 * indexed 0 to getButtonCount() - 1.
 */
public interface PageModel {

	String getTitle();
	String getText();
	void setTitle(String title);
	void setText(String text);
	JButton getButton(int i);
	int getButtonCount();

	JComponent getContent();

	/**
	 * Adds the specified <code>ContentListener</code> to receive content events
	 * sent by this model.
	 *
	 * @param    listener    the <code>ContentListener</code> to add
	 */
	public void addContentListener(ContentListener listener);
}
