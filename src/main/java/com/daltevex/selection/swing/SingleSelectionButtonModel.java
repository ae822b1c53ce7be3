package com.daltevex.selection.swing;

import com.daltevex.selection.MutableSingleSelection;

import javax.swing.DefaultButtonModel;

/**
 * Button model for a single selection.
 */
public class SingleSelectionButtonModel extends DefaultButtonModel {

    /**
     * Keeps the button's selected state and the selection's Boolean value equal, both ways.
     */
    public SingleSelectionButtonModel(MutableSingleSelection selection) {
        setSelected(Boolean.TRUE.equals(selection.getValue()));
        selection.addSingleSelectionListener(new SingleSelectionButtonModel$1(this));
        addItemListener(new SingleSelectionButtonModel$2(this, selection));
    }
}
