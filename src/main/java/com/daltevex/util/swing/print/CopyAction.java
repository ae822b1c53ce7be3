/*
 * Copies a component's rendering to the system clipboard as an image. actionPerformed paints the
 * current component into an ARGB image and hands it to the clipboard wrapped in an ImageSelection.
 * An optional CopyCustomizer can replace or adjust the component before painting and undo that
 * afterwards. The label comes from the constructor argument or, given a properties model, from the
 * property named by propertyName, re-read on every properties change. The component arrives
 * through the first constructor or through setComponent.
 */
package com.daltevex.util.swing.print;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class CopyAction extends AbstractAction {

  private Component component;

  private String propertyName;
  private CopyCustomizer customizer = null;

  public CopyAction(String propertyName, Component component) {
    super(propertyName);
    this.component = component;
  }


  /**
   * This constructor leaves component null, so the action does nothing until setComponent supplies
   * one.
   */
  public CopyAction(final PropertiesModel properties, String propertyName, CopyCustomizer customizer) {
    this.propertyName = propertyName;
    this.customizer = customizer;

    // propertyName is assigned first because the lookup keys on it; with a null model the name
    // stays at the default.
    updateProperties(properties);
    if (properties != null) {
      properties.addPropertiesListener(new PropertiesListener() {
        public void propertiesChanged(PropertiesEvent event) {
          updateProperties(properties);
        }
      });
    }

    // The menu shortcut mask is the platform's usual menu modifier, so the accelerator is that
    // modifier plus C.
    int shortcutKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, shortcutKey));
  }


  public void actionPerformed(ActionEvent event) {
    if (component != null) {
      paintToClipboard(component);
    }
  }

  /**
   * The parameter is reassigned to whatever the customizer returns, so the size, the painting and
   * the restore call all use that component rather than the field value.
   */
  private void paintToClipboard(Component component) {
    if (customizer != null) {
      component = customizer.configure(component);
    }

    final Dimension size = component.getSize();
    // The image takes the component's current size, and the BufferedImage constructor rejects a
    // width or height of zero, as on a component never laid out.
    BufferedImage bufferedImage = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
    component.print(bufferedImage.createGraphics());
    ImageSelection imageSelection = new ImageSelection(bufferedImage);
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageSelection , null);

    if (customizer != null) {
      customizer.restore(component);
    }
  }


  public void setComponent(Component component) {
    this.component = component;
    setEnabled(component != null);
  }

  /**
   * Falls back to "Copy" when the model is null or lacks the property; a non-String property value
   * fails the cast.
   */
  final void updateProperties(PropertiesModel properties) {
    String name = "Copy";
    if (properties != null && properties.hasProperty(propertyName)) {
      name = (String)properties.getProperty(propertyName);
    }
    putValue(Action.NAME, name);
  }

  /**
   * configure returns the component to paint, either the one passed in or another; restore then
   * receives that returned component once the clipboard has been set.
   */
  public static interface CopyCustomizer {
    Component configure(Component c);
    void restore(Component c);
  }

}
