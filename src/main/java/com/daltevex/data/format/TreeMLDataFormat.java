/*
 * Maps the lowercase "treeml" name to a shared filter and builds a new TreeMLDataSource per File
 * or URL.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TreeMLDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.TreeMLTreeMapFileFilter;

import java.io.File;
import java.net.URL;

public class TreeMLDataFormat extends AbstractFileURLDataFormat {
  /**
   * Static, so the filter is created once and shared across instances.
   */
  private static final ExtensionFileFilter fileFilter = new TreeMLTreeMapFileFilter();

  @Override
  public String getName() {
    return "treeml";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new TreeMLDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new TreeMLDataSource(url);
  }
}
