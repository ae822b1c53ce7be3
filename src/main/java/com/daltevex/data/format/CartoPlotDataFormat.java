/*
 * Binds the "CartoPlot" name to one shared file filter and to CartoPlotDataSource, building a new
 * source object for each File or URL passed to either createDataSource overload.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.CartoPlotDataSource;
import com.daltevex.data.source.DataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.DaltevexCartoPlotFileFilter;

import java.io.File;
import java.net.URL;

public class CartoPlotDataFormat extends AbstractFileURLDataFormat {
  /**
   * Created once when the class is initialized and returned by every getFileFilter call, so all
   * instances share it.
   */
  private static final ExtensionFileFilter fileFilter = new DaltevexCartoPlotFileFilter();

  @Override
  public String getName() {
    return "CartoPlot";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new CartoPlotDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new CartoPlotDataSource(url);
  }
}
