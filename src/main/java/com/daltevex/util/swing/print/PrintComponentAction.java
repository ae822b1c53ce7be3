/*
 * Prints a component through the standard Java page and print dialogs. actionPerformed switches
 * off double buffering in the component's repaint manager, opens a page dialog preset to landscape
 * and then a print dialog, and prints a JComponentPrintable that keeps the aspect ratio. Double
 * buffering is switched back on in a finally block. The label can come from a properties model,
 * with "..." appended. The first constructor also disables the action when a security manager
 * denies print job access.
 */
package com.daltevex.util.swing.print;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.debug.ErrorReporter;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

public class PrintComponentAction extends AbstractAction {

  private Component component;

  private String propertyName;

  public PrintComponentAction(String propertyName, Component component) {
    super(propertyName);
    this.component = component;
    // Enablement here depends on both a non-null component and print job permission.
    checkEnabled();
  }

  /**
   * This constructor leaves component null, so actionPerformed returns at once until setComponent
   * supplies one; the icon is set only when the resource is found.
   */
  public PrintComponentAction(ResourcesModel context, String propertyName) {
    this.propertyName = propertyName;

    URL url = context.findResource("Print16.gif");
    if (url != null) {
      putValue(Action.SMALL_ICON, new ImageIcon(url));
    }

    final PropertiesModel properties = context.getProperties();
    updateProperties(properties);
    if (properties != null) {
      properties.addPropertiesListener(new PropertiesListener() {
        public void propertiesChanged(PropertiesEvent event) {
          updateProperties(properties);
        }
      });
    }

    int shortcutKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_P, shortcutKey);
    putValue(Action.ACCELERATOR_KEY, keyStroke);
    // P serves as both the accelerator key, with the menu modifier, and the mnemonic.
    putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
  }


  public void actionPerformed(ActionEvent event) {
    if (component == null) {
      return;
    }

    try {
      PrinterJob job = PrinterJob.getPrinterJob();

      // The finally block turns double buffering back on unconditionally, so a manager that had it
      // off beforehand ends with it on.
      disableDoubleBuffering(component);

      PageFormat defaultPage = job.defaultPage();
      // Landscape is only the preset; the user can change it in the page dialog.
      defaultPage.setOrientation(PageFormat.LANDSCAPE);
      PageFormat newPage = job.pageDialog(defaultPage);

      // A cancelled page dialog returns the very same PageFormat. The printable is then set
      // with that landscape default format.
      boolean same = newPage.equals(defaultPage);
      if (!same) {
        job.setPrintable(getPrintable(), newPage);
      } else {
        job.setPrintable(getPrintable(), defaultPage);
      }

      // Print the job if the user didn't cancel printing
      if (job.printDialog()) {
        job.print();
      }
    } catch (PrinterException exception) {
      // Only PrinterException is reported; other exceptions propagate after the finally block
      // restores double buffering.
      ErrorReporter.getInstance().report(exception);
    } finally {
      enableDoubleBuffering(component);
    }

  }


  /**
   * A fresh printable is made per print job, always keeping the aspect ratio.
   */
  private JComponentPrintable getPrintable() {
    return new JComponentPrintable(component,true);
  }


  /**
   * Enablement here depends only on the component, without repeating the security check made by
   * checkEnabled.
   */
  public void setComponent(Component component) {
    this.component = component;
    setEnabled(component != null);
  }

  /**
   * checkPrintJobAccess throws when printing is denied; any exception disables the action even if
   * a component is set.
   */
  private void checkEnabled() {
    boolean enabled = !(component == null);
    try {
      SecurityManager sm = System.getSecurityManager();
      if (sm != null) {
        sm.checkPrintJobAccess();
      }
      setEnabled(enabled);
    } catch (Exception e) {
      setEnabled(false);
    }
  }

  /**
   * Falls back to "Print..." when the model is null or lacks the property; otherwise "..." is
   * appended to the property value.
   */
  final void updateProperties(PropertiesModel properties) {
    String name = "Print...";
    if (properties != null && properties.hasProperty(propertyName)) {
      name = (String)properties.getProperty(propertyName) + "...";
    }
    putValue(Action.NAME, name);
  }

  /**
   * Disables double buffering on the repaint manager of the given component.
   * @param component A component whose double buffering we would like to
   * disable
   */
  public static void disableDoubleBuffering(Component component) {
    // The repaint manager is looked up for the component but is not specific to it, so the setting
    // also reaches other components using the same manager.
    RepaintManager.currentManager(component).setDoubleBufferingEnabled(false);
  }

  /**
   * Enables double buffering on the repaint manager of the given component.
   * @param component A component whose double buffering we would like to
   * enable
   */
  public static void enableDoubleBuffering(Component component) {
    RepaintManager.currentManager(component).setDoubleBufferingEnabled(true);
  }



}
