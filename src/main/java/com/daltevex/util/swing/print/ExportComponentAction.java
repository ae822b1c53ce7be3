/*
 * Saves a Swing component's rendering to a file chosen by the user, as PDF, SVG, PNG, JPEG or GIF.
 * actionPerformed gets a file chooser from the factory subclass, adds the selected filter's
 * extension when needed and asks before overwriting. It then branches on the filter: raster
 * formats paint into an ARGB image written by ImageIO, SVG paints into a Batik SVGGraphics2D
 * streamed as UTF-8, and PDF paints into a FreeHEP PDFGraphics2D. Write failures are reported
 * through ErrorReporter with the component as parent.
 */
package com.daltevex.util.swing.print;

import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.GIFFileFilter;
import com.daltevex.util.file.filter.JPEGFileFilter;
import com.daltevex.util.file.filter.PDFFileFilter;
import com.daltevex.util.file.filter.PNGFileFilter;
import com.daltevex.util.file.filter.SVGFileFilter;
import com.daltevex.util.swing.FileChooserFactory;
import com.daltevex.util.swing.export.format.AbstractRasterExportFormat;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.freehep.graphicsio.pdf.PDFGraphics2D;
import org.freehep.graphicsbase.util.UserProperties;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class ExportComponentAction extends AbstractAction {

  private JComponent component;

  final boolean includePdf;

  /**
   * The chooser's current filter is compared with equals against these shared instances, so the
   * chooser must offer these same objects for any export branch to match.
   */
  static final ExtensionFileFilter pngFilter = new PNGFileFilter();
  static final ExtensionFileFilter jpegFilter = new JPEGFileFilter();
  static final ExtensionFileFilter gifFilter = new GIFFileFilter();
  static final ExtensionFileFilter svgFilter = new SVGFileFilter();
  static final ExtensionFileFilter pdfFilter = new PDFFileFilter();


  /**
   * A default name is proposed only while nothing is selected: with includePdf set the preset
   * filter is pdfFilter, so the proposal is colormap with the PDF filter's extension added by
   * FileHelper.addExtension.
   */
  private FileChooserFactory fileChooserFactory = new FileChooserFactory() {
    @Override
    public JFileChooser getFileChooser() {
      JFileChooser fileChooser = super.getFileChooser();
      if (fileChooser.getSelectedFile() == null) {
        File defaultColormapFile = new File("colormap");
        FileFilter fileFilter = fileChooser.getFileFilter();
        if (fileFilter instanceof ExtensionFileFilter) {
          ExtensionFileFilter exportFileFilter = (ExtensionFileFilter) fileFilter;
          defaultColormapFile = FileHelper.addExtension(defaultColormapFile, exportFileFilter.getExtension());
        }
        fileChooser.setSelectedFile(defaultColormapFile);
      }
      return fileChooser;
    }

    // Turning off the accept-all filter keeps the current filter one of the export filters added
    // here, which the branches in actionPerformed depend on.
    @Override
    protected JFileChooser createFileChooser() {
      JFileChooser fileChooser = super.createFileChooser();
      fileChooser.setMultiSelectionEnabled(false);
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileChooser.setAcceptAllFileFilterUsed(false);
      // PDF is offered, and preselected below, only when includePdf is set; otherwise SVG is the
      // preselected filter.
      if (includePdf) {
        fileChooser.addChoosableFileFilter(pdfFilter);
      }
      fileChooser.addChoosableFileFilter(svgFilter);
      fileChooser.addChoosableFileFilter(pngFilter);
      fileChooser.addChoosableFileFilter(jpegFilter);
      fileChooser.addChoosableFileFilter(gifFilter);
      if (includePdf) {
        fileChooser.setFileFilter(pdfFilter);
      } else {
        fileChooser.setFileFilter(svgFilter);
      }

      return fileChooser;
    }
  };


  public ExportComponentAction(String propertyName, JComponent component, boolean includePdf) {
    super(propertyName);
    this.includePdf = includePdf;
    setComponent(component);
  }

  /**
   * A null component disables the action, so menus and buttons bound to it grey out.
   */
  public void setComponent(JComponent component) {
    this.component = component;
    setEnabled(component != null);
  }


  public void actionPerformed(ActionEvent e) {
    final JFileChooser fileChooser = fileChooserFactory.getFileChooser();
    // Rescanning refreshes the listing so files written since the dialog was last shown are
    // visible.
    fileChooser.rescanCurrentDirectory();
    final int selectOption = fileChooser.showSaveDialog(component);
    File selectedFile = fileChooser.getSelectedFile();
    final FileFilter fileFilter = fileChooser.getFileFilter();

    // Only an approved dialog exports. The filter's extension is added when the filter rejects the
    // chosen file, e.g. a name typed without an extension under the PNG filter.
    if (selectOption == JFileChooser.APPROVE_OPTION) {
      // Force extention
      selectedFile = !fileFilter.accept(selectedFile)
          && fileFilter instanceof ExtensionFileFilter ? FileHelper.addExtension(
          selectedFile, ((ExtensionFileFilter) fileFilter).getExtension()) : selectedFile;

      // Ask before overwriting an existing file
      if (selectedFile.exists()) {
        // Anything but an explicit Yes aborts; closing the dialog does not overwrite.
        int answer = JOptionPane.showConfirmDialog(
            component, "File " + selectedFile.getName()
            + " already exist! Overwrite?", "File already exist",
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (answer != JOptionPane.YES_OPTION) {
          return;
        }
      }

      // The branch follows the active filter, not the file name, so a file is always written in
      // the format of the filter that was selected.
      if (fileFilter.equals(pngFilter) || fileFilter.equals(jpegFilter)
          || fileFilter.equals(gifFilter)) {
        // ARGB keeps areas the component leaves unpainted transparent in the PNG and GIF output.
        BufferedImage img = new BufferedImage(component.getWidth(), component
            .getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2D = img.createGraphics();
        component.print(g2D);
        // The JPEG writer takes no alpha: the image is laid on the component's background.
        if (fileFilter.equals(jpegFilter)) {
          img = AbstractRasterExportFormat.fillTransparentPixels(img, component.getBackground());
        }

        // The filter's extension doubles as the ImageIO format name, so each raster filter's
        // extension must be a name ImageIO has a writer for.
        try {
          // create the image
          ImageIO.write(img, ((ExtensionFileFilter) fileFilter).getExtension(),
              selectedFile);
        } catch (IOException e1) {
          // Write failures go to the error reporter and are shown to the user. The graphics is
          // still disposed below.
          ErrorReporter.getInstance().report(component, e1);
        }

        // clear resources
        g2D.dispose();
      } else if (fileFilter.equals(svgFilter)) {
        // SVGGraphics2D needs a DOM document in the SVG namespace as its factory for the elements
        // it creates.
        DOMImplementation impl =
            GenericDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        Document document = impl.createDocument(svgNS, "svg", null);

        SVGGraphics2D svgG2D = new SVGGraphics2D(document);

        // The look-and-feel's text antialias flag is saved, forced off while the component paints
        // into the SVG graphics, and then the saved value is put back.
        Object antialiasedText = UIManager.get("Synthetica.text.antialias");
        UIManager.put("Synthetica.text.antialias", Boolean.FALSE);

        component.print(svgG2D);

        UIManager.put("Synthetica.text.antialias", antialiasedText);

        // With useCSS true Batik writes styling as CSS style properties instead of separate
        // presentation attributes.
        boolean useCSS = true;
        // try-with-resources closes the writer whether streaming succeeds or fails; all three
        // failures are reported the same way.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(
              selectedFile), "UTF-8")) {
          svgG2D.stream(out, useCSS);
        } catch (FileNotFoundException e1) {
          ErrorReporter.getInstance().report(component, e1);
        } catch (UnsupportedEncodingException e1) {
          ErrorReporter.getInstance().report(component, e1);
        } catch (IOException e1) {
          ErrorReporter.getInstance().report(component, e1);
        }
      } else if (fileFilter.equals(pdfFilter)) {
        // The outer catch reports failures to open the file; the inner catch reports runtime
        // failures during export, and the finally block flushes and closes the stream in either
        // case.
        try {
          FileOutputStream fos = new FileOutputStream(selectedFile);
          try {
            try {
              Properties prop =
                  PDFGraphics2D.getDefaultProperties();
              // Make sure that the text strings are live text.
              ((UserProperties) prop)
                  .setProperty(PDFGraphics2D.TEXT_AS_SHAPES, false);
              // This will be the PDF clip
              PDFGraphics2D g2D =
                  new PDFGraphics2D(fos, component
                      .getSize());

              // Painting must happen between startExport and endExport, which bracket the PDF
              // document written to the stream.
              g2D.startExport();
              component.print(g2D);
              g2D.endExport();
              g2D.dispose();
            } catch (RuntimeException e1) {
              ErrorReporter.getInstance().report(component, e1);
            }
          } finally {
            try {
              fos.flush();
              fos.close();
            } catch (IOException e1) {
              ErrorReporter.getInstance().report(component, e1);
            }
          }

        } catch (Exception e1) {
          ErrorReporter.getInstance().report(component, e1);
        }
      }
    }
  }

}
