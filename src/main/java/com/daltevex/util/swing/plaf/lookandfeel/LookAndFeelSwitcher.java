/*
 * Installs a look and feel once by id. The first action looks the id up with findById, hands the
 * option this switcher's component and resource model and runs it, or reports an
 * UnsupportedLookAndFeelException when no available option matches. All three fields are cleared
 * afterwards, so every later call does nothing.
 */
package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UnsupportedLookAndFeelException;

import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.resources.ResourcesModel;

/**
 * Installs the look and feel with the given id once; unknown ids are reported as errors.
 */
public class LookAndFeelSwitcher extends AbstractAction {

  private Component component;
  private ResourcesModel resourceLoader;
  private String lookAndFeelId;

  public LookAndFeelSwitcher(final String lookAndFeelId, final ResourcesModel resourceLoader) {
    this.lookAndFeelId = lookAndFeelId;
    this.resourceLoader = resourceLoader;
  }

  /**
   * Runs actionPerformed with an event whose source is this switcher and whose command is null.
   */
  public void trigger() {
    actionPerformed(new ActionEvent(this, 0, null));
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (lookAndFeelId != null) {
      final LookAndFeelOption option = LookAndFeelOption.findById(lookAndFeelId);
      if (option != null) {
        option.setComponent(component);
        option.setResourceLoader(resourceLoader);
        option.actionPerformed(new ActionEvent(this, 0, null));
      } else {
        ErrorReporter.getInstance().report(new UnsupportedLookAndFeelException(lookAndFeelId));
      }

      lookAndFeelId = null;
      component = null;
      resourceLoader = null;
    }

  }

}
