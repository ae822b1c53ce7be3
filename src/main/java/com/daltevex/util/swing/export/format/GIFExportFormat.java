/*
 * GIF raster format: the shared GIF filter makes createImage flatten transparency onto the
 * component background, and the null metadata and parameters leave the ImageIO GIF writer on its
 * defaults, so the DPI passed to write goes unused.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.GIFFileFilter;

import java.awt.Component;
import java.awt.image.RenderedImage;

import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;

public class GIFExportFormat extends AbstractRasterExportFormat {
    @Override
    public GIFFileFilter getFileFilter() {
        // The shared instance, which createImage compares against to decide on flattening.
        return gifFileFilter;
    }

    public Component getSettingsPanel() {
        return getSettingsEditor().getSettingsPanel();
    }

    @Override
    public String toString() {
        return getFileFilter().getDescription();
    }

    @Override
    protected IIOMetadata createMetadata(ImageWriter writer, float dpi, float dpi1, RenderedImage image, ImageWriteParam iwparam) {
        // No metadata, so the writer's default is used.
        return null;
    }

    @Override
    protected ImageWriteParam createWriteParam(ImageWriter writer) {
        return null;
    }
}
