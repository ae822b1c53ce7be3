/*
 * Contract for each export format: availability check, file filter, optional settings panel, and
 * clipboard copy and file save of a component.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.ExtensionFileFilter;

import java.awt.Component;
import java.io.File;

/**
 * An image export format.
 */
public interface ExportFormat {
    public boolean isValid();

    public ExtensionFileFilter getFileFilter();

    /**
     * May return null, as the EMF, PDF and PostScript formats do, when there is nothing to
     * configure.
     */
    public Component getSettingsPanel();

    public void copy(Component component);

    public void save(Component component, File output);
    
}
