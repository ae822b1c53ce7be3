/*
 * Binds the "TabDelimited" name to a shared filter and creates a new TabDelimitedDataSource for
 * every File or URL it receives.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TabDelimitedDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.TabDelimitedFileFilter;

import java.io.File;
import java.net.URL;

public class TabDelimitedDataFormat extends AbstractFileURLDataFormat {
  /**
   * Created once at class initialization; getFileFilter hands back this same instance every time.
   */
  private static final ExtensionFileFilter fileFilter = new TabDelimitedFileFilter();

  @Override
  public String getName() {
    return "TabDelimited";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new TabDelimitedDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new TabDelimitedDataSource(url);
  }
}
