/*
 * Ties the "Excel" name to a shared filter and creates a new ExcelDataSource from either a local
 * File or a URL on each call.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ExcelDataSource;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.MicrosoftExcelFileFilter;

import java.io.File;
import java.net.URL;

public class ExcelDataFormat extends AbstractFileURLDataFormat {
  /**
   * One instance for the whole class; package-private access lets same-package code reuse it.
   */
  static final ExtensionFileFilter fileFilter = new MicrosoftExcelFileFilter();

  @Override
  public String getName() {
    return "Excel";
  }

  @Override
  public ExtensionFileFilter getFileFilter() {
    return fileFilter;
  }

  @Override
  public DataSource createDataSource(File file) {
    return new ExcelDataSource(file);
  }

  @Override
  public DataSource createDataSource(URL url) {
    return new ExcelDataSource(url);
  }

}
