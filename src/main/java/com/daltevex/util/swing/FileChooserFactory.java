/*
 * Holds one eagerly created factory that builds a file chooser on first request and returns that
 * same chooser afterwards.
 */
package com.daltevex.util.swing;

import javax.swing.JFileChooser;

public class FileChooserFactory {

	private static FileChooserFactory instance;

	static {
		instance = new FileChooserFactory();
	}

	public static FileChooserFactory getInstance() {
		return instance;
	}

	private JFileChooser fileChooser;

	protected FileChooserFactory() {
		fileChooser = null;
	}

	public JFileChooser getFileChooser() {
		if (fileChooser == null) {
			fileChooser = createFileChooser();
		}
		return fileChooser;
	}

	/**
	 * Subclasses can override this to supply a different chooser; it runs at most once per
	 * factory.
	 */
	protected JFileChooser createFileChooser() {
		return new MFileChooser();
	}
}
