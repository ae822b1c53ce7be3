/*
 * Callbacks fired when content is added to or removed from a page.
 */
package com.daltevex.util.view;

public interface ContentListener {

    public void contentAdded(ContentEvent event);

    public void contentRemoved(ContentEvent event);
}
