/*
 * Prints a component on a single page, scaled to fill the imageable area, or with keepAspectRatio
 * scaled uniformly so it fits inside it.
 */
package com.daltevex.util.swing.print;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class JComponentPrintable implements Printable {

  private Component component;
  private boolean keepAspectRatio;

  public JComponentPrintable(Component component, boolean keepAspectRatio) {
    this.component = component;
    this.keepAspectRatio = keepAspectRatio;
  }

  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    // Only page 0 exists, so the print system stops after one page.
    if (pageIndex > 0) {
      return NO_SUCH_PAGE;
    }

    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

    // Example: an imageable area of 500 by 700 and a component of 1000 by 700 give scales 0.5 and
    // 1.0; keepAspectRatio makes both 0.5, leaving blank space below.
    double xScale = pageFormat.getImageableWidth() / component.getWidth();
    double yScale = pageFormat.getImageableHeight() / component.getHeight();
    if (keepAspectRatio) {
      xScale = yScale = Math.min(xScale, yScale);
    }
    g2.scale(xScale, yScale);

    // printAll paints the component together with all its children.
    component.printAll(g2);

    return PAGE_EXISTS;

  }
}
