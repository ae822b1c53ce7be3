package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.InfoScopeDataSource;
import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.DaltevexInfoFileFilter;

import java.io.File;
import java.net.URL;

/**
 * Format for InfoScope input. Each call builds a new InfoScopeDataSource from the given File or
 * URL.
 */
public class InfoScopeDataFormat extends AbstractFileURLDataFormat {
  /**
   * One filter for all instances; getFileFilter never creates another.
   */
  private static final AbstractFileFilter fileFilter = new DaltevexInfoFileFilter();

  @Override
  public String getName() {
    return "InfoScope";
  }

  @Override
  public AbstractFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new InfoScopeDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new InfoScopeDataSource(url);
  }

}
