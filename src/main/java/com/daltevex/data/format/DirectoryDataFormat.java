/*
 * Names a format "Directory" with no filter or source factory attached.
 */
package com.daltevex.data.format;

public class DirectoryDataFormat implements DataFormat {
  @Override
  public String getName() {
    return "Directory";
  }
}
