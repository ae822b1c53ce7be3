/*
 * Associates the "InfoScope" name with one shared filter and constructs a new InfoScopeDataSource
 * for every File or URL handed in.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.InfoScopeDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.DaltevexInfoFileFilter;

import java.io.File;
import java.net.URL;

public class InfoScopeDataFormat extends AbstractFileURLDataFormat {
  /**
   * Built once at class initialization and shared by all instances through getFileFilter.
   */
  private static final ExtensionFileFilter fileFilter = new DaltevexInfoFileFilter();

  @Override
  public String getName() {
    return "InfoScope";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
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
