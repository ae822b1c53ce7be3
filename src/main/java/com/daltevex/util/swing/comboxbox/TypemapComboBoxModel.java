/*
 * Exposes a TypemapModel's type names as combo box entries, read live by index on each call, with
 * the selection held only in this model. Listener registrations are discarded, so no view is
 * notified when the typemap or the selection changes.
 */
package com.daltevex.util.swing.comboxbox;

import com.daltevex.data.typemap.TypemapModel;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class TypemapComboBoxModel implements ComboBoxModel {
    private final TypemapModel typemap;
    /**
     * Any object is accepted; it is not checked against the typemap's names.
     */
    private Object selectedItem;

    public TypemapComboBoxModel(TypemapModel typemap) {
        this.typemap = typemap;
    }

    public void setSelectedItem(Object anItem) {
        this.selectedItem = anItem;
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public int getSize() {
        return typemap.getTypeCount();
    }

    public Object getElementAt(int index) {
        return typemap.getTypeNameAt(index);
    }

    public void addListDataListener(ListDataListener l) {
    }

    public void removeListDataListener(ListDataListener l) {
    }
}
