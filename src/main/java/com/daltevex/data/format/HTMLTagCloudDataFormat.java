/*
 * Links the "HTMLTagCloud" name with a shared filter and, for local files, a new
 * HTMLTagCloudDataSource on each call.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.HTMLTagCloudDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.HtmlFileFilter;

import java.io.File;
import java.net.URL;

public class HTMLTagCloudDataFormat extends AbstractFileURLDataFormat {
  private static final ExtensionFileFilter fileFilter = new HtmlFileFilter();

  @Override
  public String getName() {
    return "HTMLTagCloud";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  /**
   * Each call builds a separate source object; nothing is kept between calls for the same file.
   */
  @Override
  public DataSource createDataSource(File file) {
    return new HTMLTagCloudDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return null;
  }
}
