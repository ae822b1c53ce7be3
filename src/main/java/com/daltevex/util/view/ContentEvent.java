/*
 * Immutable pair of an event's source and the page model concerned.
 */
package com.daltevex.util.view;

public class ContentEvent {
    private final Object source;
    private final PageModel page;

    public ContentEvent(Object source, PageModel page) {
        this.source = source;
        this.page = page;
    }
}
