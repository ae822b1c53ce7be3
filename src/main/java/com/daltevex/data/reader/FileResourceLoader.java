/*
 * Opens named files under a base directory as streams, and returns null for names that resolve
 * outside it or cannot be opened.
 */
package com.daltevex.data.reader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File resource loader in a given base directory.
 */
public class FileResourceLoader implements FileLoader {
	private final File baseDirectory;

	public FileResourceLoader(final File baseDirectory) {
		this.baseDirectory = baseDirectory;
	}

	@Override
	public InputStream openResource(final String resourceName) {
		try {
			final File base = new File(baseDirectory.getAbsolutePath()).getCanonicalFile();
			final File file = new File(baseDirectory.getAbsolutePath() + File.separator + resourceName).getCanonicalFile();
			// Both paths are canonical, so a name like ../x resolves to its real place and is
			// refused when outside the base; Path.startsWith compares whole name elements.
			if (!file.toPath().startsWith(base.toPath())) {
				return null;
			}
			return new FileInputStream(file);
		} catch (IOException e) {
			return null;
		}
	}
}
