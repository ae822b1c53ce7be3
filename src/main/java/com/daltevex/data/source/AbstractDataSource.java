package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;

import java.awt.Component;

import javax.swing.SwingUtilities;

import nu.xom.Document;

/**
 * Base of the data sources.
 */
public abstract class AbstractDataSource implements DataSource {

    /**
     * The component that progress of reading this source is shown over: the top of the parent's
     * component tree.
     */
    Component openSource(Component parent) {
        return parent == null ? null : SwingUtilities.getRoot(parent);
    }

    @Override
    public Document getDocument(ApplicationModel applicationModel) {
        return null;
    }
}
