package com.daltevex.util.swing.plaf.lookandfeel;

import com.daltevex.util.swing.MainFrame;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This class uses reflection for loading and activating a specific look and feel
 * given by the fully qualified name of its implementation class.
 * <p/>
 * If the look and feel class is not on the class path, the option is reported as
 * not available and activating it only prints an error message.
 *
 */
public class ClassNameLookAndFeelAction extends LookAndFeelOption {
  /**
   * Resolved again on every isAvailable call and passed to UIManager on activation.
   */
  private final String className;

  /**
   * Creates a LookAndFeelAction for the specified class name.
   *
   * @param id the unique id
   * @param descriptor   short descriptor, e.g. "Metal"
   * @param aClassName full qualified class name of the Look and Feel
   */
  public ClassNameLookAndFeelAction(String id, String descriptor, String aClassName) {
    super(id, descriptor);
    className = aClassName;
  }

  @Override
  public boolean isAvailable() {
    Class aClass = null;
    try {
      // Loads and initialises the class. Only ClassNotFoundException marks the option as
      // unavailable.
      aClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
    }

    return aClass != null;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    try {
      UIManager.setLookAndFeel(className);
      if (component != null) {
        SwingUtilities.updateComponentTreeUI(component);
        // A MainFrame is also hidden and shown again after the tree update, so the frame is
        // redisplayed under the new look and feel. Other components only get the tree update.
        if (this.component instanceof MainFrame) {
          final MainFrame mf = (MainFrame)component;
          mf.setVisible(false);
          mf.setVisible(true);
        }
      }
    } catch (UnsupportedLookAndFeelException e) {
      // Every failure is only printed. When setLookAndFeel fails, the previous look and feel stays
      // installed.
      System.out.println("Couldn't load " + description + " " + e);
    } catch (NoClassDefFoundError e) {
      // NoClassDefFoundError is an Error, not an Exception, so the general catch below would not
      // handle it.
      System.out.println("Couldn't load " + description + " " + e);
    } catch (Exception e) {
      System.out.println("Couldn't load " + description + " " + e);
    }
  }

}
