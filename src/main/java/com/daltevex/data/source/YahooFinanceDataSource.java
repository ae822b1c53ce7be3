/*
 * Collects ticker symbols from a descriptor element and builds a YahooFinanceTableModel for them,
 * with a progress monitor when a display exists.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.YahooFinanceTableModel;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ProgressMonitor;
import javax.swing.table.TableModel;

import nu.xom.Element;
import nu.xom.Elements;

public class YahooFinanceDataSource extends AbstractDataSource {
    /**
     * Filled once by the constructor, in document order.
     */
    private final String[] symbols;

    public YahooFinanceDataSource(Element element) {
        List<String> symbolList = new ArrayList<String>();
        Elements children = element.getChildElements();

        for (int i = 0; i < children.size(); i++) {
            Element child = children.get(i);
            // Only direct children with local name Symbol count, and their name attribute is
            // taken. For example, two Symbol children and one other child give a two-element
            // array, and none give an empty array.
            if (child.getLocalName().equals("Symbol")) {
                symbolList.add(child.getAttributeValue("name"));
            }
        }

        symbols = new String[symbolList.size()];
        for (int i = 0; i < symbols.length; i++) {
            symbols[i] = symbolList.get(i);
        }
    }

    @Override
    public TableModel createTableModel(Component parent) {
        ProgressMonitor progressMonitor = null;
        // In a headless environment the monitor stays null and the model is built without one; the
        // catch handles a HeadlessException thrown despite the check.
        if (!GraphicsEnvironment.isHeadless()) {
            try {
                // A maximum of Integer.MAX_VALUE with 50 ms delays makes the dialog appear almost
                // at once.
                progressMonitor = new ProgressMonitor(parent, "Retrieving indicators", "", 0, Integer.MAX_VALUE);
                progressMonitor.setMillisToDecideToPopup(50);
                progressMonitor.setMillisToPopup(50);
            } catch (HeadlessException e) {
                // no progress monitor without a display
            }
        }
        return new YahooFinanceTableModel(symbols, progressMonitor);
    }

}
