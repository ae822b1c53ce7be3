package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.DataTable;
import com.daltevex.data.RowList;
import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.row.DataRow;
import com.daltevex.util.resource.ResourceLocator;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Named focus-and-zoom presets loaded from a data table, one of them selected by name. "none"
 * means no selection.
 */
public class ZoomSelectionModel implements Externalizable {

    private static final long serialVersionUID = 4225877919073551077L;

    /**
     * Package-visible so that ReloadListener can clear it before reloading.
     */
    List selections;

    private List listeners;
    /**
     * This is a marker, so a preset actually named "none" is never returned by getSelected.
     */
    private String selectedName = "none";

    public ZoomSelectionModel() {
        selections = new ArrayList();
        listeners = new ArrayList();
    }

    /**
     * Loads now and again every time the resource locator reports a change.
     */
    public ZoomSelectionModel(final DataTable data, final ResourceLocator resourceLocator) {
        this();
        load(data, resourceLocator);
        resourceLocator.addListener(new ReloadListener(this, data, resourceLocator));
    }

    /**
     * Only appends, so callers clear selections first to avoid duplicates. Each column must hold
     * the cast type; a null in a numeric column throws NullPointerException.
     */
    void load(final DataTable model, final ResourceLocator resourceLocator) {
        final int columnName = model.getColumnIndex("Name");
        // Only Title is looked up for the locator's locale; the other columns use plain names.
        final int columnTitle = model.getColumnIndex("Title", resourceLocator.getLocale());
        final int columnX = model.getColumnIndex("FocusX");
        final int columnY = model.getColumnIndex("FocusY");
        final int columnWidth = model.getColumnIndex("FocusWidth");
        final int columnHeight = model.getColumnIndex("FocusHeight");
        final int columnZoomFactor = model.getColumnIndex("ZoomFactor");
        for (int i = 0; i < model.getRowCount(); i++) {
            final String name = (String) model.getValueAt(i, columnName);
            final String title = (String) model.getValueAt(i, columnTitle);
            final double focusX = ((Double) model.getValueAt(i, columnX)).doubleValue();
            final double focusY = ((Double) model.getValueAt(i, columnY)).doubleValue();
            final double focusWidth = ((Double) model.getValueAt(i, columnWidth)).doubleValue();
            final double focusHeight = ((Double) model.getValueAt(i, columnHeight)).doubleValue();
            final double zoomFactor = ((Double) model.getValueAt(i, columnZoomFactor)).doubleValue();

            addSelection(new ZoomSelection(name, title, focusX, focusY, focusWidth, focusHeight, zoomFactor));
        }

        // Reset fires once, after all rows are added. selectedName is kept as is, so it may no
        // longer match any preset.
        fireSelectionReset(new SelectionEvent(this, self(), ""));
    }

    private ZoomSelectionModel self() {
        return this;
    }

    /**
     * Fires no event and does not reject duplicate names.
     */
    public void addSelection(final ZoomSelection selection) {
        selections.add(selection);
    }

    /**
     * selectedName must not be null. An unknown name changes nothing and fires nothing; if names
     * repeat, the first match is used.
     */
    public void select(final Object source, final String selectedName) {
        for (int i = 0; i < selections.size(); i++) {
            final ZoomSelection selection = (ZoomSelection) selections.get(i);
            if (selectedName.equals(selection.getName())) {
                this.selectedName = selectedName;

                fireSelectionChanged(new SelectionEvent(source, this, selectedName));
                return;
            }
        }
    }

    /**
     * Returns null for "none", and also when the stored name matches no preset, for example after
     * a reload.
     */
    public ZoomSelection getSelected() {
        if (selectedName.equals("none")) {
            return null;
        }

        for (int i = 0; i < selections.size(); i++) {
            final ZoomSelection selection = (ZoomSelection) selections.get(i);
            if (selection.getName().equals(selectedName)) {
                return selection;
            }
        }
        return null;
    }

    public int getSelectionCount() {
        return selections.size();
    }

    /**
     * The index runs from 0 to getSelectionCount() - 1, in load order.
     */
    public String getTitleAt(final int index) {
        final ZoomSelection selection = (ZoomSelection) selections.get(index);
        return selection.getTitle();
    }

    public String getDisplayTitle(int index) {
        return getTitleAt(index);
    }

    /**
     * Duplicates are not filtered out, so a listener added twice is notified twice.
     */
    public void addListener(final ZoomSelectionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }

        listeners.add(listener);
    }

    /**
     * Listeners run on the caller's thread. Adding a listener during notification throws
     * ConcurrentModificationException, since this is a plain ArrayList iterator.
     */
    private void fireSelectionChanged(final SelectionEvent event) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            final ZoomSelectionListener selectionListener = (ZoomSelectionListener) iterator.next();
            selectionListener.selectionChanged(event);
        }
    }

    private void fireSelectionReset(final SelectionEvent event) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            final ZoomSelectionListener selectionListener = (ZoomSelectionListener) iterator.next();
            selectionListener.selectionReset(event);
        }
    }

    // ~~~~~ Persistence ~~~~~
    private DataTable toDataModel() {
        // Names and order must match what loadFromData reads, because it looks columns up by these
        // names.
        final String[] columnNames = {"Name", "Title", "FocusX", "FocusY", "FocusWidth", "FocusHeight", "ZoomFactor"};
        @SuppressWarnings("rawtypes")
        final Class[] columnTypes = {String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class};

        final RowList rows = new RowList(columnNames, columnTypes);
        for (Iterator iterator = selections.iterator(); iterator.hasNext(); ) {
            final Object[] values = new Object[7];

            final ZoomSelection selection = (ZoomSelection) iterator.next();
            values[0] = selection.getName();
            values[1] = selection.getTitle();
            values[2] = Double.valueOf(selection.getFocusX());
            values[3] = Double.valueOf(selection.getFocusY());
            values[4] = Double.valueOf(selection.getFocusWidth());
            values[5] = Double.valueOf(selection.getFocusHeight());
            values[6] = Double.valueOf(selection.getZoomFactor());

            rows.addRow(new DataRow(values, columnTypes, columnNames));
        }
        return new SimpleDataModel(rows);
    }

    /**
     * Like load, but it reads the plain Title column, ignores the locale and fires no reset event.
     */
    private void loadFromData(final DataTable model) {
        final int columnName = model.getColumnIndex("Name");
        final int columnTitle = model.getColumnIndex("Title");
        final int columnX = model.getColumnIndex("FocusX");
        final int columnY = model.getColumnIndex("FocusY");
        final int columnWidth = model.getColumnIndex("FocusWidth");
        final int columnHeight = model.getColumnIndex("FocusHeight");
        final int columnZoomFactor = model.getColumnIndex("ZoomFactor");
        for (int i = 0; i < model.getRowCount(); i++) {
            final String name = (String) model.getValueAt(i, columnName);
            final String title = (String) model.getValueAt(i, columnTitle);
            final double focusX = ((Double) model.getValueAt(i, columnX)).doubleValue();
            final double focusY = ((Double) model.getValueAt(i, columnY)).doubleValue();
            final double focusWidth = ((Double) model.getValueAt(i, columnWidth)).doubleValue();
            final double focusHeight = ((Double) model.getValueAt(i, columnHeight)).doubleValue();
            final double zoomFactor = ((Double) model.getValueAt(i, columnZoomFactor)).doubleValue();

            addSelection(new ZoomSelection(name, title, focusX, focusY, focusWidth, focusHeight, zoomFactor));
        }
    }

    /**
     * Stream format: the int 10000, then the whole preset table as a single object. selectedName
     * and listeners are not written.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Version tag checked by readExternal; change both together.
        out.writeInt(10000);
        out.writeObject(toDataModel());
    }

    /**
     * Adds to the existing presets without clearing them or firing events. Any version other than
     * 10000 loads nothing.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        final int version = in.readInt();
        if (version == 10000) {
            loadFromData((DataTable) in.readObject());
        }
    }


}
