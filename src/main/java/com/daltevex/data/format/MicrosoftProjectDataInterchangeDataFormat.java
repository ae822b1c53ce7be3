/*
 * Binds the "MicrosoftProjectDataInterchange" name to one shared filter and creates a new
 * MicrosoftProjectDataInterchangeDataSource per File or URL; the two overloads differ only in
 * which constructor they call.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftProjectDataInterchangeDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.MicrosoftProjectDataInterchangeFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftProjectDataInterchangeDataFormat extends AbstractFileURLDataFormat {
  /**
   * Static, so it is built once and every getFileFilter call returns it.
   */
  private static final ExtensionFileFilter fileFilter = new MicrosoftProjectDataInterchangeFileFilter();

  @Override
  public String getName() {
    return "MicrosoftProjectDataInterchange";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new MicrosoftProjectDataInterchangeDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new MicrosoftProjectDataInterchangeDataSource(url);
  }
}
