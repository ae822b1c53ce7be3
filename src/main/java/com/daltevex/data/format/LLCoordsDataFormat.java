/*
 * Pairs a shared file filter with ProfilePlotDataSource, constructing a new source for every File
 * or URL passed to either createDataSource overload.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ProfilePlotDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.DaltevexLLCoordsFileFilter;

import java.io.File;
import java.net.URL;

public class LLCoordsDataFormat extends AbstractFileURLDataFormat {
  /**
   * Created once when the class loads and returned unchanged by each getFileFilter call, so every
   * instance shares it.
   */
  private static final ExtensionFileFilter fileFilter = new DaltevexLLCoordsFileFilter();

  @Override
  public String getName() {
    return "ProfilePlot";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new ProfilePlotDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new ProfilePlotDataSource(url);
  }
}
