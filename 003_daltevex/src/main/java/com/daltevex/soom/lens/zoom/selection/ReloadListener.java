package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.DataTable;
import com.daltevex.util.resource.ResourceEvent;
import com.daltevex.util.resource.ResourceListener;
import com.daltevex.util.resource.ResourceLocator;

final class ReloadListener implements ResourceListener {

    /* default */ final ZoomSelectionModel owner;
    private final DataTable data;
    private final ResourceLocator resourceLocator;

    ReloadListener(final ZoomSelectionModel owner, final DataTable data, final ResourceLocator resourceLocator) {
        this.owner = owner;
        this.data = data;
        this.resourceLocator = resourceLocator;
    }

    /**
     * Clears first because load only appends, then reloads from the table and locator given at
     * construction.
     */
    public void resourceChanged(final ResourceEvent evt) {
        owner.selections.clear();
        owner.load(data, resourceLocator);
    }
}
