/*
 * Event that names both its sender and the properties model whose entries changed. Listeners read
 * that model back through getProperties rather than through the source.
 */
package com.daltevex.resources.properties;

import java.util.EventObject;

/**
 * Tells that entries of a properties model changed.
 */
public class PropertiesEvent extends EventObject {
    private final PropertiesModel properties;

    public PropertiesEvent(Object source, PropertiesModel properties) {
        super(source);
        this.properties = properties;
    }

    public PropertiesModel getProperties() {
        return properties;
    }
}
