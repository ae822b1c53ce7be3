package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;

import java.io.File;
import java.net.URL;

/**
 * A format of data files: the filter that knows its files and the data source that reads them.
 */
public interface FileURLDataFormat extends DataFormat {
  public ExtensionFileFilter getFileFilter();

  public DataSource createDataSource(File file);

  public DataSource createDataSource(URL url);
}
