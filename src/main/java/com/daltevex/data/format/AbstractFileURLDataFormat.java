package com.daltevex.data.format;

/**
 * Base of the file formats.
 */
public abstract class AbstractFileURLDataFormat implements FileURLDataFormat {
  @Override
  public String toString() {
    return getName();
  }
}
