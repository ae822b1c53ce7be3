/*
 * Connects the "Lipper" name to a shared filter and creates a fresh LipperDataSource for each File
 * or URL request.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.LipperDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.LipperFileFilter;

import java.io.File;
import java.net.URL;

public class LipperDataFormat extends AbstractFileURLDataFormat {
  /**
   * Static final, so one filter object serves every instance and every call.
   */
  private static final ExtensionFileFilter fileFilter = new LipperFileFilter();

  @Override
  public String getName() {
    return "Lipper";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new LipperDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new LipperDataSource(url);
  }

}
