/*
 * Builds a YahooIndustryBrowserTableModel with a progress monitor. The class keeps no state, so
 * both constructors do nothing and the element is ignored.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.YahooIndustryBrowserTableModel;

import java.awt.Component;

import javax.swing.ProgressMonitor;
import javax.swing.table.TableModel;

import nu.xom.Element;

public class YahooIndustryBrowserDataSource extends AbstractDataSource {

    public YahooIndustryBrowserDataSource() {
    }

    public YahooIndustryBrowserDataSource(Element element) {
    }

    @Override
    public TableModel createTableModel(Component parent) {
        // The monitor is created without a headless check; the 50 ms delays make it show almost at
        // once.
        ProgressMonitor progressMonitor = new ProgressMonitor(parent, "Retrieving indicators", "", 0, Integer.MAX_VALUE);
        progressMonitor.setMillisToDecideToPopup(50);
        progressMonitor.setMillisToPopup(50);

        return new YahooIndustryBrowserTableModel(progressMonitor);
    }

}
