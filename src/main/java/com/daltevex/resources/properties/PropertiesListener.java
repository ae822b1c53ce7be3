/*
 * Callback for properties models. Each call receives an event naming the changed model.
 */
package com.daltevex.resources.properties;

import java.util.EventListener;

public interface PropertiesListener extends EventListener {
    void propertiesChanged(PropertiesEvent event);
}
