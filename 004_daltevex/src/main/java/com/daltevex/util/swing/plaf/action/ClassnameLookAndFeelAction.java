/*
 * Switches Swing to a look and feel named by its class. The constructor checks through exist
 * whether that class loads, and enables the action only if it does. It also registers a UIManager
 * listener, so the selected state follows active whenever UIManager reports a change, such as
 * another action installing a different look and feel. actionPerformed does the switch on the
 * event dispatch thread and then refreshes the root components held by the base class.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Changes the current Look and Feel. You can construct an instance with the name of the
 * main class of the relevant Look and Feel.
 *
 */
public class ClassnameLookAndFeelAction extends LookAndFeelAction {

    /**
     * May be null, in which case exist and active both return false.
     */
    final String classname;
    final boolean decorateWindows;

    public ClassnameLookAndFeelAction(String name, String description, String classname) {
        this(name, description, classname, false);
    }

    public ClassnameLookAndFeelAction(String name, String description, String classname, boolean decorateWindows) {
        super(name, description);
        this.classname = classname;
        this.decorateWindows = decorateWindows;
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                setSelected(active());
            }
        });
        setSelected(active());
        setEnabled(exist());
    }

    public boolean exist() {
        if (classname != null) {
            Class clazz = null;
            try {
                // Passing false loads the class without running its static initializers, so
                // checking availability has no side effects.
                clazz = Class.forName(classname, false, Thread.currentThread().getContextClassLoader());
                return clazz != null;
            } catch (ClassNotFoundException e) {
                return false;
            } catch (UnsupportedClassVersionError e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public void actionPerformed(ActionEvent event) {
        Runnable runnable = new Runnable() {
            public void run() {
                // Applets skip the system property.
                if (isApplet() == false) {
                    System.setProperty("apple.laf.useScreenMenuBar", "true");
                }

                // Must be set before instantiating the Look and Feel.
                if (decorateWindows) {
                    JFrame.setDefaultLookAndFeelDecorated(true);
                    JDialog.setDefaultLookAndFeelDecorated(true);
                }

                try {
                    UIManager.setLookAndFeel(classname);
                    if (rootComponents != null) {
                        for (Object rootComponent : rootComponents) {
                            // An element that is not a Component throws ClassCastException, which
                            // the generic catch below reports.
                            Component component = (Component) rootComponent;
                            SwingUtilities.updateComponentTreeUI(component);
                            if (component instanceof JFrame) {
                                JFrame frame = (JFrame) component;
                                frame.setVisible(false);
                                frame.setVisible(true);
                            }
                        }
                    }
                } catch (javax.swing.UnsupportedLookAndFeelException e) {
                    // A failure inside setLookAndFeel leaves the previous look and feel installed.
                    // A failure while updating trees happens after the switch has already taken
                    // effect.
                    System.out.println("Couldn't load " + description + " " + e);
                } catch (NoClassDefFoundError e) {
                    System.out.println("Couldn't load " + description + " " + e);
                } catch (Exception e) {
                    System.out.println("Couldn't load " + description + " " + e);
                }
            }
        };

        // Callers on other threads get the switch queued, so it has not happened when this method
        // returns.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    public String getClassname() {
        return classname;
    }

    public boolean active() {
        // For example, with classname set to NimbusLookAndFeel's name, this is true only while
        // that exact class is installed. A subclass of it does not count.
        return UIManager.getLookAndFeel().getClass().getName().equals(classname);
    }
}
