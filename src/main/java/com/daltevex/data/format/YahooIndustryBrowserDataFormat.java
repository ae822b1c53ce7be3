/*
 * Supplies only the name "YahooIndustryBrowser", with no filter or source factory.
 */
package com.daltevex.data.format;

public class YahooIndustryBrowserDataFormat implements DataFormat {
  @Override
  public String getName() {
    return "YahooIndustryBrowser";
  }
}
