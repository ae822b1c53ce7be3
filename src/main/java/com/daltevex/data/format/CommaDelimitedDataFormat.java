/*
 * Pairs the "CommaDelimited" name with a shared filter and constructs a fresh
 * CommaDelimitedDataSource for each File or URL request.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.CommaDelimitedDataSource;
import com.daltevex.data.source.DataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.CommaDelimitedFileFilter;

import java.io.File;
import java.net.URL;

public class CommaDelimitedDataFormat extends AbstractFileURLDataFormat {
  /**
   * Package-private rather than private, so other classes in this package can read this same
   * filter instance directly.
   */
  static final ExtensionFileFilter fileFilter = new CommaDelimitedFileFilter();

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public String getName() {
    return "CommaDelimited";
  }

  @Override
  public DataSource createDataSource(File file) {
    return new CommaDelimitedDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new CommaDelimitedDataSource(url);
  }

}
