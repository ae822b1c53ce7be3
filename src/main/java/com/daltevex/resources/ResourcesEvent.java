package com.daltevex.resources;

import java.util.EventObject;

/**
 * Tells that the resources, for example their locale, changed.
 */
public class ResourcesEvent extends EventObject {
    public ResourcesEvent(Object source, ResourcesModel resources) {
        super(source);
    }
}
