package com.daltevex.util.swing.print;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * Prints the component on one page, stretched independently in x and y to fill the imageable area,
 * so its aspect ratio is not kept.
 */
public class ComponentPrintable implements Printable {

  private Component component;

  public ComponentPrintable(Component component) {
    this.component = component;
  }


  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    // Only page 0 exists, so the print job stops after one page.
    if (pageIndex > 0) {
      return NO_SUCH_PAGE;
    }

    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
    // Each axis is scaled by imageable size over component size. For example, 468 imageable over a
    // 936 component gives 0.5. A zero width or height gives an infinite factor.
    g2.scale(pageFormat.getImageableWidth() / component.getSize().width, pageFormat.getImageableHeight() / component.getSize().height);

    // disable double buffering
    boolean wasDoubleBuffered = disableDoubleBuffering(component);

    // Painting runs with the component's own double-buffered flag off. The earlier flag is put
    // back right after.
    component.paint(g2);

    restoreDoubleBuffering(component, wasDoubleBuffered);

    return PAGE_EXISTS;
  }

  /**
   * Disables double buffering for the given component.
   * @param component A component whose double buffering we would like to
   * disable
   * @return <code>true</code> if a component existed and it was indeed
   * double buffered
   */
  private boolean disableDoubleBuffering(Component component) {
    // Only JComponent carries the flag, so other components report false and are left untouched.
    if (!(component instanceof JComponent)) {
      return false;
    }

    JComponent jComponent = (JComponent)component;
    boolean doubleBuffered = jComponent.isDoubleBuffered();
    jComponent.setDoubleBuffered(false);

    return doubleBuffered;
  }

  private void restoreDoubleBuffering(Component component, boolean doubleBuffered) {
    if (component instanceof JComponent) {
      JComponent jComponent = (JComponent)component;
      jComponent.setDoubleBuffered(doubleBuffered);
    }
  }
}
