/*
 * Handles jar archives, creating a JarDataSource for local files when possible and a ZipDataSource
 * for URLs.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.JarDataSource;
import com.daltevex.data.source.ZipDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.JarFileFilter;

import java.io.File;
import java.net.URL;

public class JarDataFormat extends AbstractFileURLDataFormat {
  private static final ExtensionFileFilter fileFilter = new JarFileFilter();

  @Override
  public String getName() {
    return "Jar";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    try {
      return new JarDataSource(file);
    }
    catch(NoClassDefFoundError error) {
      return new ZipDataSource(file);
    }
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new ZipDataSource(url);
  }
}
