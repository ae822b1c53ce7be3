package com.daltevex.resources;

import java.util.EventObject;

/**
 * Tells that the resources, for example their locale, changed.
 */
public class ResourcesEvent extends EventObject {
    private final ResourcesModel resources;

    public ResourcesEvent(Object source, ResourcesModel resources) {
        super(source);
        this.resources = resources;
    }

    public ResourcesModel getResources() {
        return resources;
    }
}
