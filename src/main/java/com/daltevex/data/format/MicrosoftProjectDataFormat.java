/*
 * Supplies a shared file filter and builds a new MicrosoftProjectDataSource for each File or URL,
 * with both overloads passing their argument straight to the matching constructor.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftProjectDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.MicrosoftProjectFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftProjectDataFormat extends AbstractFileURLDataFormat {

  /**
   * One filter per class, created at class initialization and shared by all instances via
   * getFileFilter.
   */
  private static final ExtensionFileFilter fileFilter = new MicrosoftProjectFileFilter();

  @Override
  public String getName() {
    return "MicrosoftProjectDataSource";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new MicrosoftProjectDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new MicrosoftProjectDataSource(url);
  }

}
