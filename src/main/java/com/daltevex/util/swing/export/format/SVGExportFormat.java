package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.SVGFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * Vector SVG export through Batik. The component is painted into an SVG DOM, which is then
 * streamed to the file.
 */
public class SVGExportFormat extends AbstractExportFormat {

    /**
     * Always returns true.
     *
     * @return true
     */
    public boolean isValid() {
        return true;
    }

    public ExtensionFileFilter getFileFilter() {
        return new SVGFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component component, File output) {
        try {
            // Get a DOMImplementation and create an XML document
            DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
            String svgNS = "http://www.w3.org/2000/svg";
            // Creates an svg root in the SVG namespace with no doctype.
            Document document = domImpl.createDocument(svgNS, "svg", null);

            // Create an instance of the SVG Generator
            SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
            
            // Render the component into the SVG Graphics2D implementation
            svgGenerator.setSVGCanvasSize(new Dimension(getExportWidth(component), getExportHeight(component)));
            // The canvas size is set beforehand so the root element carries the export width and
            // height.
            print(component, svgGenerator);

            // Finally, stream out SVG to the output file using UTF-8 encoding
            boolean useCSS = true; // we want to use CSS style attributes
            // The file is opened only after painting, so a rendering failure creates no file.
            FileOutputStream out = new FileOutputStream(output);
            try {
                // UTF-8 is explicit so the output does not depend on the platform's default charset.
                Writer writer = new OutputStreamWriter(out, "UTF-8");
                svgGenerator.stream(writer, useCSS);
                // Closing the writer also flushes and closes the underlying file stream.
                writer.close();
            } finally {
                out.close();
            }

        } catch (Throwable t) {
            // Checked I/O and encoding exceptions reach the caller undeclared.
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        return getFileFilter().getDescription();
    }

    // Rethrows any throwable unchanged, without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
