/*
 * Turns a Swing component into a bitmap and either writes it through ImageIO or puts it on the
 * clipboard. createImage scales the component's export size by output DPI over screen DPI, paints
 * it onto an ARGB image, and flattens it onto the component background for JPEG and GIF. save
 * hands the image to write, which asks the subclass for write parameters and metadata. Both DPI
 * values live in a lazily created PNGFormatSettingsEditor, so its combo boxes drive every export
 * of this instance.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.GIFFileFilter;
import com.daltevex.util.file.filter.JPEGFileFilter;
import com.daltevex.util.file.filter.PNGFileFilter;
import com.daltevex.util.file.filter.RasterImageFileFilter;
import com.daltevex.util.file.filter.ExtensionFileFilter;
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

public abstract class AbstractRasterExportFormat extends AbstractExportFormat {

    /**
     * Subclasses return these shared instances from getFileFilter, which lets createImage
     * recognise JPEG and GIF by comparing against them.
     */
    protected static final PNGFileFilter pngFileFilter = new PNGFileFilter();
    protected static final JPEGFileFilter jpegFileFilter = new JPEGFileFilter();
    protected static final GIFFileFilter gifFileFilter = new GIFFileFilter();
    protected static final RasterImageFileFilter rasterImageFileFilter = new RasterImageFileFilter();

    /**
     * Created on first use by getSettingsEditor; holds this instance's screen and output DPI.
     */
    private PNGFormatSettingsEditor settingsEditor;

    public abstract ExtensionFileFilter getFileFilter();

    /**
     * Returns true if an image writer is available for the format's extension.
     *
     * @return whether the format can be written
     */
    public boolean isValid() {
        // Uses the same extension that write passes to ImageIO, so a true result means write finds
        // a writer.
        return ImageIO.getImageWritersByFormatName(getFileFilter().getExtension()).hasNext();
    }

    @Override
    public void copy(Component component) {
        // The bitmap goes straight to the clipboard instead of through the temporary file used by
        // the inherited copy.
        BufferedImage bufferedImage = createImage(component);

        ImageSelection.copyImageToClipboard(bufferedImage);
    }

    public void save(Component component, File output) {
        BufferedImage image = createImage(component);
        write(image, getFileFilter().getExtension(), (float) getOutputDPI(), output);
    }

    /**
     * Writes a BufferedImage to a file in the given format.
     *
     * @param image the BufferedImage to be saved
     */
    protected void write(java.awt.image.BufferedImage image, String filetype, float dpi, File output) {
        try {
            //Get the writers
            Iterator iter = ImageIO.getImageWritersByFormatName(filetype);
            // Takes the first writer ImageIO offers; with none this throws NoSuchElementException,
            // the case isValid reports.
            ImageWriter writer = (ImageWriter) iter.next();

            //Prepare output file
            FileImageOutputStream stream = new FileImageOutputStream(output);
            try {
                writer.setOutput(stream);

                ImageWriteParam iwparam = createWriteParam(writer);

                // Both DPI arguments get the same value, so horizontal and vertical resolution
                // always match.
                IIOMetadata metadata = createMetadata(writer, dpi, dpi, image, iwparam);

                //Write the actual file
                IIOImage iioimage = new IIOImage(image, null, metadata);
                // A null parameter or null metadata from the subclass leaves the writer on its own
                // defaults.
                writer.write(null, iioimage, iwparam);
            } finally {
                // Runs even when writing fails, so the writer is released and the file stream
                // closed.
                writer.dispose();
                stream.close();
            }

        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    protected abstract IIOMetadata createMetadata(ImageWriter writer, float dpi, float dpi1, RenderedImage image, ImageWriteParam iwparam) throws IIOInvalidTreeException;

    protected abstract ImageWriteParam createWriteParam(ImageWriter writer);

    /**
     * Creates a BufferedImage. The size of the image depends on the screen DPI and
     * the output DPI.
     *
     * @return a BufferedImage
     */
    protected BufferedImage createImage(Component component) {
        // With output 300 and screen 72 the factor is about 4.17, so a 200 by 100 component
        // becomes 833 by 416 after flooring; a side that floors to zero makes the BufferedImage
        // constructor throw IllegalArgumentException.
        double dpiScaling = getOutputDPI() / getScreenDPI();

        int width = (int) Math.floor(getExportWidth(component) * dpiScaling);
        int height = (int) Math.floor(getExportHeight(component) * dpiScaling);

        // ARGB starts fully transparent, so areas the component leaves unpainted stay transparent
        // in PNG output.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

        Graphics2D graphics = image.createGraphics();
        // Scaling the graphics lets the component paint in its usual coordinates while filling the
        // larger image.
        graphics.scale(dpiScaling, dpiScaling);
        print(component, graphics);

        // Formats without transparency get the component's background behind the image
        if (getFileFilter().equals(jpegFileFilter) || getFileFilter().equals(gifFileFilter)) {
            // The flattened image replaces the ARGB one; graphics still belongs to the old image
            // and is disposed below.
            image = fillTransparentPixels(image, component.getBackground());
        }

        image.flush();

        // clean up
        graphics.dispose();

        return image;
    }

    public static BufferedImage fillTransparentPixels(BufferedImage image, Color fillColor) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The fill colour is painted first and the source drawn over it, so transparent pixels
        // take the colour and partly transparent ones blend with it in the new opaque image.
        BufferedImage filled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = filled.createGraphics();
        graphics.setColor(fillColor);
        graphics.fillRect(0, 0, width, height);
        graphics.drawRenderedImage(image, null);
        graphics.dispose();
        return filled;
    }

    protected PNGFormatSettingsEditor getSettingsEditor() {
        // Deferred so that the Swing components of the editor are built only when DPI or settings
        // are first needed.
        if (settingsEditor == null) {
            settingsEditor = new PNGFormatSettingsEditor();
        }
        return settingsEditor;
    }

    private double getScreenDPI() {
        // Reads the current combo box selection, so a change in the settings panel applies to the
        // next export.
        return getSettingsEditor().getScreenDPI().getValue();
    }

    private double getOutputDPI() {
        return getSettingsEditor().getOutputDPI().getValue();
    }

    public void setScreenDPI(int screenDPI) {
        // Selects the value only if it matches an item already listed; otherwise the selection
        // stays as it was.
        getSettingsEditor().setScreenDPI(new DPI(screenDPI));
    }

    public void setOutputDPI(float outputDPI) {
        getSettingsEditor().setOutputDPI(new DPI(outputDPI));
    }

    // Rethrows any throwable unchanged, without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
