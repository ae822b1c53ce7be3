package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TextTagCloudDataSource;
import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.TextFileFilter;

import java.io.File;
import java.net.URL;

/**
 * Format for plain-text tag-cloud input. Each call builds a new TextTagCloudDataSource from the
 * File or URL.
 */
public class TextTagCloudDataFormat extends AbstractFileURLDataFormat {
  /**
   * One TextFileFilter shared across all instances.
   */
  private static final AbstractFileFilter fileFilter = new TextFileFilter();

  @Override
  public String getName() {
    return "TextTagCloud";
  }

  @Override
  public AbstractFileFilter getFileFilter() {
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
