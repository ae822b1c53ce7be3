/*
 * Associates the "Shapefile" name with one shared filter and constructs a fresh
 * ShapefileDataSource from a File or a URL on each call.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ShapefileDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.ShapefileFileFilter;

import java.io.File;
import java.net.URL;

public class ShapefileDataFormat extends AbstractFileURLDataFormat {
  /**
   * Static final, so all instances share this single filter object.
   */
  private static final ExtensionFileFilter fileFilter = new ShapefileFileFilter();

  @Override
  public String getName() {
    return "Shapefile";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new ShapefileDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new ShapefileDataSource(url);
  }
}
