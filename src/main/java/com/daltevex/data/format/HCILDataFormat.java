/*
 * Maps the "HCIL" format to its file filter and builds an HCILDataSource on each call, from either
 * a File or a URL.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.HCILDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.HCILTreeMapFileFilter;

import java.io.File;
import java.net.URL;

public class HCILDataFormat extends AbstractFileURLDataFormat {
  /**
   * Static, so the filter is constructed once and the same object comes back from every
   * getFileFilter call.
   */
  private static final ExtensionFileFilter fileFilter = new HCILTreeMapFileFilter();


  @Override
  public String getName() {
    return "HCIL";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new HCILDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new HCILDataSource(url);
  }

}
