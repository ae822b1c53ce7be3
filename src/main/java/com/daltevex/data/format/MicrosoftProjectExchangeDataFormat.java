/*
 * Pairs the "MicrosoftProjectExchange" name with a shared filter and constructs a new
 * MicrosoftProjectExchangeDataSource from a File or a URL on each call.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftProjectExchangeDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.MicrosoftProjectExchangeFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftProjectExchangeDataFormat extends AbstractFileURLDataFormat {
  /**
   * Created once when the class loads; all instances return this one object from getFileFilter.
   */
  private static final ExtensionFileFilter fileFilter = new MicrosoftProjectExchangeFileFilter();

  @Override
  public String getName() {
    return "MicrosoftProjectExchange";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new MicrosoftProjectExchangeDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new MicrosoftProjectExchangeDataSource(url);
  }
}
