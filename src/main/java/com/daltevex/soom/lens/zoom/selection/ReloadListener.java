/*
 * Rebuilds a selection model when its resources change. It empties the owner's list first, because
 * load only appends, then reloads from the same table so titles are read again for the current
 * locale and listeners get a reset event.
 */
package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.DataModel;
import com.daltevex.resources.ResourcesEvent;
import com.daltevex.resources.ResourcesListener;
import com.daltevex.resources.ResourcesModel;

final class ReloadListener implements ResourcesListener {

    /* default */ final ZoomSelectionModel owner;
    private final DataModel data;
    private final ResourcesModel resourceLocator;

    ReloadListener(final ZoomSelectionModel owner, final DataModel data, final ResourcesModel resourceLocator) {
        this.owner = owner;
        this.data = data;
        this.resourceLocator = resourceLocator;
    }

    public void resourcesChanged(final ResourcesEvent evt) {
        owner.selections.clear();
        owner.load(data, resourceLocator);
    }
}
