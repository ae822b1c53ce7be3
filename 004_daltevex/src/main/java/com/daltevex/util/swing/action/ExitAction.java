/*
 * Exit action that saves the look and feel and the main frame's bounds into the application
 * properties, disposes the frame, and then ends the JVM unless a different close operation was
 * set. The label comes from the action.exit.label property, and a listener on the store refreshes
 * it. With no store, the fixed label "Exit" is used and never changes. The frame and close
 * operation can be set after construction, so saving and disposal only happen once a frame is
 * known.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resource.properties.PropertiesEvent;
import com.daltevex.resource.properties.PropertiesListener;
import com.daltevex.resource.properties.PropertyStore;
import com.daltevex.resource.ApplicationResources;
import com.daltevex.util.swing.plaf.action.LookAndFeelAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ExitAction extends AbstractAction {
    /**
     * Stays null until set; while it is null, performing the action neither saves state nor
     * disposes anything.
     */
    protected JFrame mainFrame;
    private final ApplicationResources resources;
    private int closeOperation;

    public ExitAction() {
       this(null);
    }

    public ExitAction(final PropertyStore properties) {
        this(null, null, properties);
    }

    public ExitAction(ApplicationResources resources, PropertyStore properties) {
       this(null, resources, properties);
    }
    
    public ExitAction(JFrame mainFrame, ApplicationResources resources, final PropertyStore properties) {
        this.mainFrame = mainFrame;
        this.resources = resources;
        // This default makes a plain instance quit the application.
        closeOperation = WindowConstants.EXIT_ON_CLOSE;

        if (properties != null) {
            //noinspection ThisEscapedInObjectConstruction
            updateProperties(properties);

            properties.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent e) {
                    updateProperties(properties);
                }
            });
        }
        else {
            putValue(Action.NAME, "Exit");
        }

        putValue(Action.MNEMONIC_KEY, new Integer('X'));
    }

    public void actionPerformed(ActionEvent e) {
        // Saving is skipped unless both the resources and the frame are known. It runs before
        // dispose, while the frame still reports the user's position and size.
        if (resources != null && mainFrame != null) {
            PropertyStore properties = resources.getProperties();
            properties.setProperty("lookandfeel", LookAndFeelAction.getCurrentLookAndFeelName());

            // The bounds are stored as Integer objects under mainFrame.x, mainFrame.y,
            // mainFrame.width and mainFrame.height.
            properties.setProperty("mainFrame.x", Integer.valueOf(mainFrame.getX()));
            properties.setProperty("mainFrame.y", Integer.valueOf(mainFrame.getY()));
            properties.setProperty("mainFrame.width", Integer.valueOf(mainFrame.getWidth()));
            properties.setProperty("mainFrame.height", Integer.valueOf(mainFrame.getHeight()));

            resources.save();
        }

        if (mainFrame != null) {
            try {
                mainFrame.dispose();
            }
            catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        // Any other close operation, such as DISPOSE_ON_CLOSE, leaves the JVM running after the
        // frame is disposed.
        if (closeOperation == WindowConstants.EXIT_ON_CLOSE) {
            System.exit(0);
        }
    }

    /**
     * Specifies the operation that happens when this action is performed.
     * The application exits only for WindowConstants.EXIT_ON_CLOSE, which is the default value.
     *
     * @param closeOperation   one of a set of values defined in WindowConstants
     */
    public void setCloseOperation(int closeOperation) {
        this.closeOperation = closeOperation;
    }

    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    final void updateProperties(PropertyStore properties) {
        String name = "Exit";

        // Only reached with a non-null store, because both callers sit inside the constructor's
        // null check.
        if (properties.hasProperty("action.exit.label")) {
            name = (String) properties.getProperty("action.exit.label");
        }

        putValue(Action.NAME, name);
    }
}
