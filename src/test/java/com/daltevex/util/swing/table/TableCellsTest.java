/*
 * Checks the table cell renderers and editors against a one-row table holding a Double, a Color
 * and an Integer. Edits that open no dialog run on the event thread through onEdt. The colour
 * editor's dialog is found with await and closed by pressing its default button.
 */
package com.daltevex.util.swing.table;

import static com.daltevex.util.swing.ShownWindows.await;
import static com.daltevex.util.swing.ShownWindows.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableCellsTest {

    private static JTable table() {
        final DefaultTableModel model = new DefaultTableModel(new Object[][]{{1234.5, Color.red, 7}}, new Object[]{"n", "c", "i"}) {
            @Override
            public Class<?> getColumnClass(int column) {
                // The column class is the class of the value in row 0, so JTable picks its default
                // renderers and editors by Double, Color and Integer.
                return getValueAt(0, column).getClass();
            }
        };
        return new JTable(model);
    }

    @Test
    public void rendersNumbersAndColours() {
        final JTable table = table();
        final Component number = new NumberRenderer(NumberFormat.getInstance(Locale.US))
                .getTableCellRendererComponent(table, 1234.5, false, false, 0, 0);
        // The US format groups thousands with a comma, and the renderer right-aligns the text.
        assertEquals("1,234.5", ((JLabel) number).getText());
        assertEquals(SwingConstants.RIGHT, ((JLabel) number).getHorizontalAlignment());

        final Component colour = new ColorTableCellRenderer().getTableCellRendererComponent(table, Color.red, false, false, 0, 1);
        assertEquals(Color.red, colour.getBackground());
    }

    @Test
    public void editsWithTheirEditors() throws Exception {
        final JTable table = table();
        table.setDefaultEditor(Integer.class, new GenericCellEditor());
        onEdt(() -> {
            table.editCellAt(0, 2);
            ((JTextField) table.getEditorComponent()).setText("42");
            table.getCellEditor().stopCellEditing();
        });
        assertEquals(42, table.getValueAt(0, 2));

        onEdt(() -> {
            table.editCellAt(0, 2);
            ((JTextField) table.getEditorComponent()).setText("many");
        });
        // Text that does not parse refuses to stop, which keeps the editor open, so the next step
        // cancels that edit.
        assertFalse("text that is no Integer is refused", table.getCellEditor().stopCellEditing());
        onEdt(() -> table.getCellEditor().cancelCellEditing());

        final ColorTableCellEditor colourEditor = new ColorTableCellEditor(table);
        table.setDefaultEditor(Color.class, colourEditor);
        // The edit is queued rather than waited for, so this thread stays free to find the chooser
        // while its dialog is open.
        SwingUtilities.invokeLater(() -> {
            table.editCellAt(0, 1);
            colourEditor.shouldSelectCell(null);
        });
        final JColorChooser chooser = await(JColorChooser.class, null);
        onEdt(() -> {
            chooser.setColor(Color.blue);
            // The default button accepts the chosen colour, and the editor writes it into the
            // cell.
            SwingUtilities.getRootPane(chooser).getDefaultButton().doClick();
        });
        assertEquals(Color.blue, table.getValueAt(0, 1));
    }

    @Test
    public void theTableStoppingAComboBoxEditorKeepsEachRowsValue() throws Exception {
        final JTable table = new JTable(new DefaultTableModel(new Object[][]{{"a"}, {"b"}}, new Object[]{"s"}));
        table.setDefaultEditor(Object.class, new ComboBoxTableCellEditor(new Object[]{"a", "b", "c"}));
        onEdt(() -> {
            // Starting an edit on row 1 makes the table stop the row 0 editor first, and each row
            // must keep its own value through that.
            table.editCellAt(0, 0);
            table.editCellAt(1, 0);
        });
        assertEquals("a", table.getValueAt(0, 0));
        assertEquals("b", table.getValueAt(1, 0));
    }
}
