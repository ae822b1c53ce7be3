/*
 * Writes PNG through ImageIO and records the export DPI in the image metadata. createMetadata
 * starts from the writer's default metadata for this image, finds or adds the Dimension node in
 * the standard javax_imageio_1.0 tree, adds horizontal and vertical pixel-size entries where they
 * are missing, and merges the tree back. The DPI settings panel comes from the shared settings
 * editor.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.PNGFileFilter;

import java.awt.Component;
import java.awt.image.RenderedImage;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;

import org.w3c.dom.NodeList;

/**
 * A supported image export format.
 * <p/>
 * PNG export uses an XML DOM Metadata Tree to store resolution (DPI).
 */
public class PNGExportFormat extends AbstractRasterExportFormat {

    @Override
    public PNGFileFilter getFileFilter() {
        return pngFileFilter;
    }

    public Component getSettingsPanel() {
        return getSettingsEditor().getSettingsPanel();
    }

    @Override
    public String toString() {
        return getFileFilter().getDescription();
    }

    @Override
    protected IIOMetadata createMetadata(ImageWriter writer, float dpiH, float dpiV, RenderedImage image, ImageWriteParam iwparam) throws IIOInvalidTreeException {
        // Default metadata built for this image's own type and the write parameters that go to the
        // writer.
        IIOMetadata iioMetadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), iwparam);

        // The tree is edited in the standard javax_imageio_1.0 format, whose node names are fixed
        // by ImageIO rather than by a format plugin.
        IIOMetadataNode rootNode = (IIOMetadataNode) iioMetadata.getAsTree("javax_imageio_1.0");

        IIOMetadataNode dimensionNode;
        // The first existing Dimension node is reused; a new one is appended only when the tree
        // has none.
        NodeList dimensions = rootNode.getElementsByTagName("Dimension");
        if (dimensions != null && dimensions.getLength() > 0) {
            dimensionNode = (IIOMetadataNode) dimensions.item(0);
        } else {
            dimensionNode = new IIOMetadataNode("Dimension");
            rootNode.appendChild(dimensionNode);
        }

        // Entries already in the default tree are left as they are; only a missing one is added.
        NodeList horizontalPixelSize = rootNode.getElementsByTagName("HorizontalPixelSize");
        if (horizontalPixelSize == null || horizontalPixelSize.getLength() == 0) {
            IIOMetadataNode node = new IIOMetadataNode("HorizontalPixelSize");
            dimensionNode.appendChild(node);
            // Stores the DPI divided by 25.4, so 300 DPI becomes about 11.81.
            node.setAttribute("value", Float.toString(dpiH / 25.4f));
        }

        NodeList verticalPixelSize = rootNode.getElementsByTagName("VerticalPixelSize");
        if (verticalPixelSize == null || verticalPixelSize.getLength() == 0) {
            IIOMetadataNode node = new IIOMetadataNode("VerticalPixelSize");
            dimensionNode.appendChild(node);
            node.setAttribute("value", Float.toString(dpiV / 25.4f));
        }

        // Merges the edited tree into the metadata; an invalid tree throws
        // IIOInvalidTreeException, which write rethrows unchanged.
        iioMetadata.setFromTree("javax_imageio_1.0", rootNode);
        
        return iioMetadata;
    }

    @Override
    protected ImageWriteParam createWriteParam(ImageWriter writer) {
        // Plain default parameters, so the PNG writer keeps its normal settings.
        ImageWriteParam iwparam = writer.getDefaultWriteParam();
        return iwparam;
    }

}
