/*
 * Edits a cell in a text field and turns the typed text into an instance of the column's class, by
 * calling that class's public constructor that takes one String. The constructor is looked up each
 * time editing starts. stopCellEditing then uses it to convert the text. A conversion failure
 * keeps the editor open and turns its border red.
 */
package com.daltevex.util.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class GenericCellEditor extends DefaultCellEditor {

    /**
     * Declares the single String parameter that a column class must accept in a public constructor
     * for this editor to work.
     */
    Class[] parameterTypes = new Class[]{String.class};
    Constructor constructor;
    Object value;

    public GenericCellEditor() {
        super(new JTextField());

        setClickCountToStart(1);
    }

    public boolean stopCellEditing() {
        String s = (String) super.getCellEditorValue();
        // Empty text skips conversion. The value stays null, except that a String column gets "".
        if ("".equals(s)) {
            // Only String columns keep empty text as "". For an Integer column, clearing the field
            // commits null.
            if (constructor.getDeclaringClass() == String.class) {
                value = s;
            }
            return super.stopCellEditing();
        }

        try {
            // For an Integer column, "42" becomes the Integer 42. For "abc", the constructor
            // throws, the border turns red and editing continues.
            value = constructor.newInstance(s);
        } catch (Exception e) {
            ((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
            // Returning false tells the table that editing has not stopped, so the user can
            // correct the text.
            return false;
        }
        return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Clearing the value and restoring the black border keeps an earlier failed edit from
        // carrying over to this cell.
        this.value = null;
        ((JComponent) getComponent()).setBorder(new LineBorder(Color.black));

        try {
            Class type = table.getColumnClass(column);
            if (type == Object.class) {
                // Object columns are treated as String, so their text is stored unconverted.
                type = String.class;
            }
            constructor = type.getConstructor(parameterTypes);
        } catch (Exception e) {
            // A column class without a public String constructor gets no editor component.
            return null;
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    public Object getCellEditorValue() {
        return value;
    }
}
