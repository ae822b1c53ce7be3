/*
 * JPEG raster format: the shared JPEG filter makes createImage flatten transparency onto the
 * component background, since the result is an opaque RGB image, and the null metadata and
 * parameters leave the ImageIO JPEG writer on its defaults, so the DPI passed to write goes
 * unused.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.JPEGFileFilter;

import java.awt.Component;
import java.awt.image.RenderedImage;

import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;

/**
 * A supported image export format.
 */
public class JPEGExportFormat extends AbstractRasterExportFormat {

    @Override
    public JPEGFileFilter getFileFilter() {
        // The shared instance, which createImage compares against to decide on flattening.
        return jpegFileFilter;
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
        return null;
    }

    @Override
    protected ImageWriteParam createWriteParam(ImageWriter writer) {
        return null;
    }
}
