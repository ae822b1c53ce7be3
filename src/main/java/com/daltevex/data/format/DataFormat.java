/*
 * Declares one requirement: a format reports its name as a string.
 */
package com.daltevex.data.format;

public interface DataFormat {
  public String getName();
}
