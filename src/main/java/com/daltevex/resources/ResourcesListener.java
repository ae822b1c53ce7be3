/*
 * Callback that a resources model calls with an event once its resources change.
 */
package com.daltevex.resources;

import java.util.EventListener;

public interface ResourcesListener extends EventListener {
    void resourcesChanged(ResourcesEvent event);
}
