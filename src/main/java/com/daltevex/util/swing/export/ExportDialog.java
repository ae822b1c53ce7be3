/*
 * A modal dialog lets the user pick one of the supplied export formats, shows that format's
 * settings panel, and then saves the component given by setComponent to a chosen file or copies it
 * through the format. The constructor builds the widgets and registers the combo model listener
 * before filling the combo, so the first selection already installs a settings panel. It then
 * wires the Save, Copy and Cancel buttons, the window close box and Escape to onSave, onCopy and
 * onCancel. A reported failure in save or copy keeps the dialog open; every other outcome disposes
 * it.
 */
package com.daltevex.util.swing.export;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.swing.FileChooserFactory;
import com.daltevex.util.swing.export.format.ExportFormat;
import com.daltevex.util.swing.export.format.PNGExportFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class ExportDialog extends JDialog {

    private JPanel contentPanel;
    private JButton cancelButton;
    private JButton saveButton;
    private JButton copyButton;
    /**
     * Package-private so the combo model listener can read the selected format; holds only formats
     * whose isValid returned true.
     */
    JComboBox formatComboBox;
    /**
     * Holds the selected format's settings panel, replaced by the combo model listener on each
     * selection.
     */
    JPanel settingsPanel;

    /**
     * What save and copy export; stays null until setComponent is called and is handed to the
     * format as is.
     */
    private Component component;

    /**
     * Gives the save chooser whose filter tracks the selected format.
     */
    private FileChooserFactory fileChooserFactory = new ExportDialog$1(this);

    public ExportDialog(Window parent, ExportFormat[] exportFormats) {
        super(parent);

        // Must run first: every later step uses the widgets it creates.
        $$$setupUI$$$();

        setTitle("Export");
        setContentPane(contentPanel);
        setModal(true);
        // Pressing Enter in the dialog triggers Save.
        getRootPane().setDefaultButton(saveButton);

        // Registered before the items are added, so selecting the first item already installs its
        // settings panel.
        formatComboBox.getModel().addListDataListener(new ExportDialog$2(this));

        for (ExportFormat exportFormat : exportFormats) {
            if (exportFormat.isValid()) {
                formatComboBox.addItem(exportFormat);
            }
        }
        // Throws IllegalArgumentException when no format is valid, since the combo box is then
        // empty.
        formatComboBox.setSelectedIndex(0);


        saveButton.addActionListener(new ExportDialog$3(this));

        copyButton.addActionListener(new ExportDialog$4(this));

        cancelButton.addActionListener(new ExportDialog$5(this));

// call onCancel() when cross is clicked
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new ExportDialog$6(this));

// call onCancel() on ESCAPE
        contentPanel.registerKeyboardAction(new ExportDialog$7(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    final void onSave() {
        boolean ok = true;
        // The filter is reset to the current format on each fetch; the rescan lists files written
        // since the chooser was last shown.
        JFileChooser fileChooser = fileChooserFactory.getFileChooser();
        fileChooser.rescanCurrentDirectory();

        int returnValue = fileChooser.showSaveDialog(getOwner());
        File file = fileChooser.getSelectedFile();
        FileFilter fileFilter = fileChooser.getFileFilter();

        // If the chooser closes without approval nothing is saved and ok stays true, so the export
        // dialog closes as well.
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            if (!fileFilter.accept(file) && fileFilter instanceof ExtensionFileFilter) {
                // A name the chosen filter rejects is passed to FileHelper.addExtension with that
                // filter's extension; other filters leave the name as typed.
                file = FileHelper.addExtension(file, ((ExtensionFileFilter) fileFilter).getExtension());
            }
            if (file.exists()) {
                int overwrite = JOptionPane.showConfirmDialog(this, "File " + file.getName() + " already exist! Overwrite?", "File already exist", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // Anything but an explicit Yes aborts the save and keeps the dialog open. Closing
                // the confirm box does not overwrite.
                if (overwrite != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            Cursor oldCursor = getCursor();
            // The wait cursor shows during the export, and the finally block restores the previous
            // cursor on every path.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                getExportFormat().save(component, file);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(this, e);
                ok = false;
            } catch (OutOfMemoryError e) {
                ErrorReporter.getInstance().report(this, e);
                ok = false;
            } finally {
                setCursor(oldCursor);
            }
        }
        // A failed export has been reported and keeps the dialog open for another try; success or
        // a dismissed chooser closes it.
        if (ok) {
            dispose();
        }
    }

    /**
     * Same flow as onSave without a file: copies the component through the selected format, shows
     * the wait cursor meanwhile and closes only if nothing failed.
     */
    final void onCopy() {
        boolean ok = true;

        Cursor oldCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            getExportFormat().copy(component);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(this, e);
            ok = false;
        } catch (OutOfMemoryError e) {
            ErrorReporter.getInstance().report(this, e);
            ok = false;
        } finally {
            setCursor(oldCursor);
        }

        if (ok) {
            dispose();
        }
    }

    /**
     * Closes the dialog without exporting; the Cancel button, the close box and Escape all end
     * here.
     */
    final void onCancel() {
        dispose();
    }

    /**
     * Returns the combo's current item, which the constructor fills only with ExportFormat
     * instances.
     */
    final ExportFormat getExportFormat() {
        return (ExportFormat) formatComboBox.getSelectedItem();
    }


    /**
     * Demo entry point with a single PNG format and no parent window.
     */
    public static void main(String[] args) {
        ExportDialog dialog = new ExportDialog(null, new ExportFormat[]{new PNGExportFormat()});
        dialog.pack();
        // The demo exports the dialog's own content.
        dialog.setComponent(dialog.getContentPane());
        dialog.setVisible(true);
        // Reached only after the modal dialog is closed, since setVisible blocks until then.
        System.exit(0);
    }

    /**
     * Builds the widget tree: the content panel holds the format row on top, with label, combo box
     * and the settings panel beneath the combo, and a button row below, where a spacer pushes
     * Save, Copy and Cancel to the right in that column order.
     */
    private void $$$setupUI$$$() {
        contentPanel = new JPanel();
        contentPanel.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        saveButton = new JButton();
        saveButton.setText("Save...");
        panel2.add(saveButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cancelButton = new JButton();
        cancelButton.setText("Cancel");
        panel2.add(cancelButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        copyButton = new JButton();
        copyButton.setText("Copy");
        // Column 1 puts Copy between Save and Cancel even though it is added last.
        panel2.add(copyButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Format:");
        panel3.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel3.add(spacer2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final Spacer spacer3 = new Spacer();
        panel3.add(spacer3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        formatComboBox = new JComboBox();
        panel3.add(formatComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 2, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        settingsPanel = new JPanel();
        settingsPanel.setLayout(new BorderLayout(0, 0));
        panel3.add(settingsPanel, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    }

    /**
     * Exposes the content panel built by the setup method as the form's root.
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPanel;
    }
}
