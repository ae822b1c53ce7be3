/*
 * Opens named resources as streams resolved against a base URL, and returns null when resolving or
 * opening fails.
 */
package com.daltevex.data.reader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * URL resource loader relative to a given base URL.
 */
public class URLResourceLoader implements FileLoader {
	private final URL baseUrl;

	public URLResourceLoader(final URL baseUrl) {
		this.baseUrl = baseUrl;
	}

	@Override
	public InputStream openResource(final String resourceName) {
		try {
			// A relative name resolves against the base, so img.png under a base ending in data/
			// opens data/img.png.
			return new URL(baseUrl, resourceName).openStream();
		} catch (IOException e) {
			return null;
		}
	}
}
