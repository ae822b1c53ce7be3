/*
 * Keeps an ordered list of named zoom selections and the name of the current one. Selections come
 * from a data table whose columns are found by name, with the title column chosen by locale; the
 * resource-backed constructor also registers a ReloadListener that clears and reloads the list
 * when resources change. load and select notify listeners synchronously. Serialization writes a
 * version number and then a seven-column table, and readExternal appends the rows only when the
 * number matches.
 */
package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.DataModel;
import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.SimpleMutableDataModel;
import com.daltevex.resources.ResourcesModel;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ZoomSelectionModel implements Externalizable {

    private static final long serialVersionUID = 4225877919073551077L;

    /**
     * Package-private so ReloadListener can clear it before a reload.
     */
    List selections;

    private List listeners;
    /**
     * The value none means nothing is selected; getSelected returns null for it even if a row
     * carries that name. This name is not serialized, so a deserialized model starts with nothing
     * selected.
     */
    private String selectedName = "none";

    /**
     * Externalizable deserialization runs this public no-arg constructor, so both lists exist
     * before readExternal appends rows.
     */
    public ZoomSelectionModel() {
        selections = new ArrayList();
        listeners = new ArrayList();
    }

    /**
     * The first load runs before anyone can add a selection listener, so its reset event reaches
     * no listener; the ReloadListener is registered after that load.
     */
    public ZoomSelectionModel(final DataModel data, final ResourcesModel resourceLocator) {
        this();
        load(data, resourceLocator);
        resourceLocator.addResourcesListener(new ReloadListener(this, data, resourceLocator));
    }

    /**
     * Column indexes are looked up once. Cells are cast straight to String and Double, so a cell
     * of another type throws ClassCastException and a null numeric cell throws
     * NullPointerException. Rows are appended to the current list, never replacing it.
     */
    void load(final DataModel model, final ResourcesModel resourceLocator) {
        final int columnName = model.indexOfColumn("Name");
        final int columnTitle = indexOfColumn(model, "Title", resourceLocator.getLocale());
        final int columnX = model.indexOfColumn("FocusX");
        final int columnY = model.indexOfColumn("FocusY");
        final int columnWidth = model.indexOfColumn("FocusWidth");
        final int columnHeight = model.indexOfColumn("FocusHeight");
        final int columnZoomFactor = model.indexOfColumn("ZoomFactor");
        for (int i = 0; i < model.getRowCount(); i++) {
            final String name = (String) model.getValue(i, columnName);
            final String title = (String) model.getValue(i, columnTitle);
            final double focusX = ((Double) model.getValue(i, columnX)).doubleValue();
            final double focusY = ((Double) model.getValue(i, columnY)).doubleValue();
            final double focusWidth = ((Double) model.getValue(i, columnWidth)).doubleValue();
            final double focusHeight = ((Double) model.getValue(i, columnHeight)).doubleValue();
            final double zoomFactor = ((Double) model.getValue(i, columnZoomFactor)).doubleValue();

            addSelection(new ZoomSelection(name, title, focusX, focusY, focusWidth, focusHeight, zoomFactor));
        }

        // The empty name marks a reset. selectedName is kept, so getSelected still finds a match
        // if the reloaded rows contain that name.
        fireSelectionReset(new SelectionEvent(this, self(), ""));
    }

    /**
     * The column "&lt;name&gt;_&lt;language&gt;" (e.g. "Title_de"), or the plain one when the table has
     * none for this language.
     */
    private static int indexOfColumn(final DataModel model, final String name, final Locale locale) {
        final int localized = model.indexOfColumn(name + "_" + locale.getLanguage());
        return localized >= 0 ? localized : model.indexOfColumn(name);
    }

    private ZoomSelectionModel self() {
        return this;
    }

    /**
     * Duplicate names are kept; select and getSelected then act on the first one in list order.
     */
    public void addSelection(final ZoomSelection selection) {
        selections.add(selection);
    }

    /**
     * An unknown name changes nothing and fires nothing, and a null name throws
     * NullPointerException. A matching name fires even when it was already selected.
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
     * Searches by name on every call, so after a reload that drops the selected name this returns
     * null while selectedName keeps its old value.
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
     * Index order is list order; an index outside 0..getSelectionCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public String getTitleAt(final int index) {
        final ZoomSelection selection = (ZoomSelection) selections.get(index);
        return selection.getTitle();
    }

    public String getDisplayTitle(int index) {
        return getTitleAt(index);
    }

    /**
     * Duplicates are not filtered, so a listener added twice hears each event twice.
     */
    public void addListener(final ZoomSelectionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }

        listeners.add(listener);
    }

    /**
     * The ArrayList iterator is fail-fast: a listener that adds a listener during the callback
     * causes ConcurrentModificationException when the loop continues.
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
    private DataModel toDataModel() {
        final String[] columnNames = {"Name", "Title", "FocusX", "FocusY", "FocusWidth", "FocusHeight", "ZoomFactor"};
        @SuppressWarnings("rawtypes")
        final Class[] columnTypes = {String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class};

        final SimpleMutableDataModel rows = new SimpleMutableDataModel(columnNames, columnTypes);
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

            // addRow appends an empty row, and the loop below fills that last row column by
            // column, with this model passed as the source.
            rows.addRow(this);
            for (int column = 0; column < values.length; column++) {
                rows.setValue(this, rows.getRowCount() - 1, column, values[column]);
            }
        }
        return new SimpleDataModel(rows);
    }

    /**
     * Like load, but it reads only the plain Title column and fires no reset event; rows are
     * appended to whatever the list already holds.
     */
    private void loadFromData(final DataModel model) {
        final int columnName = model.indexOfColumn("Name");
        final int columnTitle = model.indexOfColumn("Title");
        final int columnX = model.indexOfColumn("FocusX");
        final int columnY = model.indexOfColumn("FocusY");
        final int columnWidth = model.indexOfColumn("FocusWidth");
        final int columnHeight = model.indexOfColumn("FocusHeight");
        final int columnZoomFactor = model.indexOfColumn("ZoomFactor");
        for (int i = 0; i < model.getRowCount(); i++) {
            final String name = (String) model.getValue(i, columnName);
            final String title = (String) model.getValue(i, columnTitle);
            final double focusX = ((Double) model.getValue(i, columnX)).doubleValue();
            final double focusY = ((Double) model.getValue(i, columnY)).doubleValue();
            final double focusWidth = ((Double) model.getValue(i, columnWidth)).doubleValue();
            final double focusHeight = ((Double) model.getValue(i, columnHeight)).doubleValue();
            final double zoomFactor = ((Double) model.getValue(i, columnZoomFactor)).doubleValue();

            addSelection(new ZoomSelection(name, title, focusX, focusY, focusWidth, focusHeight, zoomFactor));
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The version number comes first and the table second; readExternal reads them in that
        // order.
        out.writeInt(10000);
        out.writeObject(toDataModel());
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        final int version = in.readInt();
        // Any other number is skipped silently: the table is left unread and the list stays empty,
        // as the no-arg constructor made it.
        if (version == 10000) {
            loadFromData((DataModel) in.readObject());
        }
    }


}
