/*
 * Carries what triggered a selection change, the model and the chosen name, which is empty on a
 * reset; no getters expose them.
 */
package com.daltevex.soom.lens.zoom.selection;

public class SelectionEvent {

    /**
     * The source of the state change event.
     */
    private final Object source;
    private final ZoomSelectionModel model;
    private final String selectedName;

    public SelectionEvent(final Object source, final ZoomSelectionModel model, final String selectedName) {
        this.source = source;
        this.model = model;
        this.selectedName = selectedName;
    }

}
