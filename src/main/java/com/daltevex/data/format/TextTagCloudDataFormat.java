/*
 * Pairs the "TextTagCloud" name with a shared filter and builds a new TextTagCloudDataSource for
 * each File or URL.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TextTagCloudDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.TextFileFilter;

import java.io.File;
import java.net.URL;

public class TextTagCloudDataFormat extends AbstractFileURLDataFormat {
  /**
   * One filter for the whole class, built once and returned by each getFileFilter call.
   */
  private static final ExtensionFileFilter fileFilter = new TextFileFilter();

  @Override
  public String getName() {
    return "TextTagCloud";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new TextTagCloudDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new TextTagCloudDataSource(url);
  }
}
