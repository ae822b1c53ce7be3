/*
 * Binds the "MicrosoftAccess" name to a shared filter and constructs a new
 * MicrosoftAccessDataSource from either a File or a URL each time it is asked.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftAccessDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.MicrosoftAccessFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftAccessDataFormat extends AbstractFileURLDataFormat {
  /**
   * Initialized once with the class; getFileFilter returns this same object on every call.
   */
  private static final ExtensionFileFilter fileFilter = new MicrosoftAccessFileFilter();

  @Override
  public String getName() {
    return "MicrosoftAccess";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new MicrosoftAccessDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new MicrosoftAccessDataSource(url);
  }
}
