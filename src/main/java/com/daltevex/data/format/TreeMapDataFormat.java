/*
 * Links the "TreeMap" name to one shared filter and constructs a new TreeMapDataSource for every
 * File or URL request.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TreeMapDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.DaltevexTreeMapFileFilter;

import java.io.File;
import java.net.URL;

public class TreeMapDataFormat extends AbstractFileURLDataFormat {
  /**
   * Built once with the class; getFileFilter always returns this object.
   */
  private static final ExtensionFileFilter fileFilter = new DaltevexTreeMapFileFilter();

  @Override
  public String getName() {
    return "TreeMap";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new TreeMapDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new TreeMapDataSource(url);
  }
}
