/*
 * Exports a component as SVG with Apache Batik. The component prints into an SVGGraphics2D backed
 * by a new DOM document, and the result is streamed to the file as UTF-8 text with CSS style
 * attributes.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.SvgFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;
import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class SVGExportFormat extends AbstractExportFormat {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public AbstractFileFilter getFileFilter() {
        return new SvgFileFilter();
    }

    @Override
    public Component getSettingsComponent() {
        return null;
    }

    @SneakyThrows
    @Override
    public void exportTo(Component component, File file) {
        // Get a DOMImplementation
        DOMImplementation domImpl =
                GenericDOMImplementation.getDOMImplementation();

        // Create an instance of org.w3c.dom.Document
        String svgNS = "http://www.w3.org/2000/svg";
        // The root element is svg in the SVG namespace; no doctype is given.
        Document document = domImpl.createDocument(svgNS, "svg", null);

        // Create an instance of the SVG Generator
        SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
        // The canvas takes the component's current size.
        svgGenerator.setSVGCanvasSize(component.getSize());

        // Print
        component.print(svgGenerator);

        // Finally, stream out SVG to the file using
        // UTF-8 encoding.
        boolean useCSS = true; // we want to use CSS style attributes
        // Both the writer and the stream are closed when the block ends, even if streaming throws.
        try (OutputStream os = new FileOutputStream(file);
             Writer out = new OutputStreamWriter(os, "UTF-8")) {
            // Checked exceptions from here and from the stream constructors are rethrown unchecked
            // through SneakyThrows.
            svgGenerator.stream(out, useCSS);
        }
    }

    @Override
    public String toString() {
        return getFileFilter().b();
    }
}
