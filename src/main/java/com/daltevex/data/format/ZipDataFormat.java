/*
 * Binds the "Zip" name to a shared filter and creates a new ZipDataSource from a File or URL, the
 * same source type JarDataFormat falls back to.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ZipDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.ZipFileFilter;

import java.io.File;
import java.net.URL;

public class ZipDataFormat extends AbstractFileURLDataFormat {

  /**
   * Constructed once when the class loads and shared by all instances.
   */
  private static final ExtensionFileFilter fileFilter = new ZipFileFilter();

  @Override
  public String getName() {
    return "Zip";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new ZipDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new ZipDataSource(url);
  }
}
