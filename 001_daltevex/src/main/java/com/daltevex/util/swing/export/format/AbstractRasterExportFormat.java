/*
 * Renders a Swing component into an ARGB BufferedImage scaled by the ratio of target to source
 * DPI. The image then either goes to the clipboard or is encoded by an ImageIO writer looked up by
 * the filter's format name. Subclasses supply the file filter, write parameters and metadata. Both
 * DPI values come from one lazily created settings editor. JPEG and GIF output is first flattened
 * onto the component's background.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.GifFileFilter;
import com.daltevex.util.file.filter.JpegFileFilter;
import com.daltevex.util.file.filter.PngFileFilter;
import com.daltevex.util.file.filter.TiffFileFilter;
import com.daltevex.util.swing.print.ImageSelection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.FileImageOutputStream;

import lombok.SneakyThrows;

public abstract class AbstractRasterExportFormat implements ExportFormat {
    /**
     * Shared instances; createImage compares getFileFilter() against JPEG_FILTER and GIF_FILTER
     * with equals.
     */
    protected static final PngFileFilter PNG_FILTER = new PngFileFilter();
    protected static final JpegFileFilter JPEG_FILTER = new JpegFileFilter();
    protected static final GifFileFilter GIF_FILTER = new GifFileFilter();
    protected static final TiffFileFilter TIFF_FILTER = new TiffFileFilter();

    private PNGFormatSettingsEditor settingsEditor;

    @Override
    public abstract AbstractFileFilter getFileFilter();

    @Override
    public boolean isSupported() {
        // Supported when ImageIO has at least one writer for the filter's format name; write takes
        // the first writer from this same lookup.
        Iterator writers = ImageIO.getImageWritersByFormatName(getFileFilter().a());
        return writers.hasNext();
    }

    @Override
    public void copyToClipboard(Component component) {
        // Puts the rendered image itself on the clipboard rather than an exported file.
        BufferedImage image = createImage(component);
        ImageSelection.a(image);
    }

    @Override
    public void exportTo(Component component, File file) {
        BufferedImage image = createImage(component);
        write(image, getFileFilter().a(), (float) getTargetDpi(), file);
    }

    @SneakyThrows
    protected void write(BufferedImage image, String ext, float dpiX, File file) {
        // The first writer registered for the format is used; next() throws NoSuchElementException
        // if there is none.
        ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName(ext).next();

        FileImageOutputStream output = new FileImageOutputStream(file);
        try {
            writer.setOutput(output);

            ImageWriteParam imageWriteParam = createWriteParam(writer);

            // The single DPI value is used for both the horizontal and vertical resolution.
            IIOMetadata metadata = createMetadata(writer, dpiX, dpiX, image, imageWriteParam);

            // No stream metadata is written; the image metadata comes from the subclass.
            writer.write(null, new IIOImage(image, null, metadata), imageWriteParam);
        } finally {
            // The writer is released and the stream closed whether or not writing failed.
            writer.dispose();

            output.close();
        }
    }

    protected abstract IIOMetadata createMetadata(ImageWriter writer, float dpiX, float dpiY, RenderedImage image, ImageWriteParam imageWriteParam) throws IIOInvalidTreeException;

    protected abstract ImageWriteParam createWriteParam(ImageWriter writer);

    protected BufferedImage createImage(Component component) {
        // Example: a target of 300 over a source of 75 gives ratio 4, so a 100x50 component
        // becomes a 400x200 image, each side floored to an int.
        double ratio = getTargetDpi() / getSourceDpi();
        int width = (int) Math.floor(componentWidth(component) * ratio);
        int height = (int) Math.floor(componentHeight(component) * ratio);

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = image.createGraphics();
        // Scaling lets the component paint in its own coordinates while filling the larger or
        // smaller image.
        g2d.scale(ratio, ratio);
        component.print(g2d);

        if (getFileFilter().equals(JPEG_FILTER) || getFileFilter().equals(GIF_FILTER)) {
            // JPEG and GIF: flatten onto the component's background color
            image = withBackground(image, component.getBackground());
        }

        image.flush();
        g2d.dispose();
        return image;
    }

    public int componentWidth(Component component) {
        return component.getWidth();
    }

    public int componentHeight(Component component) {
        return component.getHeight();
    }

    /**
     * Fills an opaque RGB image with the colour, then draws the ARGB image over it, so transparent
     * pixels show the colour and translucent ones blend with it.
     */
    public static BufferedImage withBackground(BufferedImage image, Color backgroundColor) {
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = newImage.createGraphics();
        g2d.setColor(backgroundColor);
        g2d.fillRect(0, 0, width, height);
        g2d.drawRenderedImage(image, null);
        g2d.dispose();
        return newImage;
    }

    /**
     * Created on first use and kept for the life of this format.
     */
    protected PNGFormatSettingsEditor getSettingsEditor() {
        if (settingsEditor == null) {
            settingsEditor = new PNGFormatSettingsEditor();
        }
        return settingsEditor;
    }

    private double getSourceDpi() {
        return getSettingsEditor().a().a();
    }

    private double getTargetDpi() {
        return getSettingsEditor().b().a();
    }

}
