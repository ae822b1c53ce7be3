/*
 * Action that opens an export dialog for one component, offering a fresh set of every format each
 * time. Its name comes from the properties model: updateProperties runs at construction and again
 * on every properties change, so the label follows later edits. The action is enabled only while a
 * component is set.
 */
package com.daltevex.util.swing.export;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.export.format.EMFExportFormat;
import com.daltevex.util.swing.export.format.ExportFormat;
import com.daltevex.util.swing.export.format.GIFExportFormat;
import com.daltevex.util.swing.export.format.JPEGExportFormat;
import com.daltevex.util.swing.export.format.PDFExportFormat;
import com.daltevex.util.swing.export.format.PNGExportFormat;
import com.daltevex.util.swing.export.format.PostscriptExportFormat;
import com.daltevex.util.swing.export.format.SVGExportFormat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Opens the export dialog on a component, offering every export format. The label is
 * "Export..." or the "action.export.label" value plus "...".
 */
public class ExportAction extends AbstractAction {

    private Component component;

    public ExportAction(Component component, ResourcesModel resourcesModel) {
        final PropertiesModel properties = resourcesModel != null ? resourcesModel.getProperties() : null;
        updateProperties(properties);
        if (properties != null) {
            properties.addPropertiesListener(e -> updateProperties(properties));
        }
        putValue(MNEMONIC_KEY, KeyEvent.VK_E);
        setComponent(component);
    }

    public void setComponent(Component component) {
        this.component = component;
        // Passing null disables the action; passing a component enables it again.
        setEnabled(component != null);
    }

    public void actionPerformed(ActionEvent event) {
        // The dialog is owned by the component's window and gets new format instances on each run,
        // so no format state carries over between exports.
        ExportDialog dialog = new ExportDialog(SwingUtilities.getWindowAncestor(component), formats());
        dialog.setComponent(component);
        dialog.pack();
        // Packed before placing, so centring over the component uses the dialog's final size.
        dialog.setLocationRelativeTo(component);
        dialog.setVisible(true);
    }

    /**
     * New instances of every export format, raster first.
     */
    static ExportFormat[] formats() {
        return new ExportFormat[]{new PNGExportFormat(), new JPEGExportFormat(), new GIFExportFormat(),
                new PDFExportFormat(), new SVGExportFormat(), new EMFExportFormat(), new PostscriptExportFormat()};
    }

    private void updateProperties(PropertiesModel properties) {
        String name = "Export...";
        // Only a present property replaces the default; its value is joined to "..." by string
        // concatenation, so a non-String value contributes its toString.
        if (properties != null && properties.hasProperty("action.export.label")) {
            name = properties.getProperty("action.export.label") + "...";
        }
        putValue(NAME, name);
    }
}
