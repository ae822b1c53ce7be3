package com.daltevex.selection.swing;

import javax.swing.DefaultButtonModel;

/**
 * Button model for a single selection.
 */
public class SingleSelectionButtonModel extends DefaultButtonModel {
}
