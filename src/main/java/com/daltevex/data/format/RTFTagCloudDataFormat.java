/*
 * Ties the "RTFTagCloud" name to a shared filter and creates a new RtfTagCloudDataSource for each
 * File or URL request.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.RtfTagCloudDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.RtfFileFilter;

import java.io.File;
import java.net.URL;

public class RTFTagCloudDataFormat extends AbstractFileURLDataFormat {
  /**
   * Constructed once with the class and returned by every getFileFilter call.
   */
  private static final ExtensionFileFilter fileFilter = new RtfFileFilter();

  @Override
  public String getName() {
    return "RTFTagCloud";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new RtfTagCloudDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new RtfTagCloudDataSource(url);
  }
}
