/*
 * Closes the application in three steps: it can store the main frame's bounds in the properties
 * and save preferences, it disposes the frame, and it ends the JVM unless the close operation was
 * changed. Its label follows "action.exit.label" when a properties model is given and stays "Exit"
 * otherwise.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class ExitAction extends AbstractAction {
    /**
     * These values match WindowConstants. Only EXIT_ON_CLOSE leads to System.exit; any other value
     * just disposes the frame.
     */
    public static final int EXIT_ON_CLOSE = 3;
    public static final int DISPOSE_ON_CLOSE = 2;

    protected JFrame mainFrame;
    private final ResourcesModel resourcesModel;
    private int closeOperation;

    public ExitAction() {
        this(null);
    }

    public ExitAction(PropertiesModel propertiesModel) {
        this(null, null, propertiesModel);
    }

    public ExitAction(ResourcesModel resourcesModel, PropertiesModel propertiesModel) {
        this(null, resourcesModel, propertiesModel);
    }


    public ExitAction(JFrame mainFrame, ResourcesModel resourcesModel, final PropertiesModel propertiesModel) {
        this.mainFrame = mainFrame;
        this.resourcesModel = resourcesModel;
        closeOperation = EXIT_ON_CLOSE;
        // updateProperties expects a non-null model, so it is called only inside this check.
        // Without a model, no listener is registered and the label stays "Exit".
        if (propertiesModel != null) {
            updateProperties(propertiesModel);
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent e) {
                    updateProperties(propertiesModel);
                }
            });
        } else {
            final String name = "Exit";
            putValue(NAME, name);
        }
        // The char 'X' boxes to 88, the same value as KeyEvent.VK_X.
        putValue(MNEMONIC_KEY, new Integer('X'));
    }

    public void actionPerformed(ActionEvent event) {
        // Bounds are written and preferences saved before the frame is disposed, and only when
        // both a resources model and a frame are set.
        if (resourcesModel != null && mainFrame != null) {
            PropertiesModel propertiesModel = resourcesModel.getProperties();
            propertiesModel.setProperty("mainFrame.x", mainFrame.getX());
            propertiesModel.setProperty("mainFrame.y", mainFrame.getY());
            propertiesModel.setProperty("mainFrame.width", mainFrame.getWidth());
            propertiesModel.setProperty("mainFrame.height", mainFrame.getHeight());
            resourcesModel.savePreferences();
        }
        if (mainFrame != null) {
            // A failure during dispose is printed and swallowed, so System.exit below still runs.
            try {
                mainFrame.dispose();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (closeOperation == EXIT_ON_CLOSE) {
            System.exit(0);
        }
    }

    public void setCloseOperation(int closeOperation) {
        this.closeOperation = closeOperation;
    }

    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    void updateProperties(PropertiesModel propertiesModel) {
        String name = "Exit";
        if (propertiesModel.hasProperty("action.exit.label")) {
            name = (String) propertiesModel.getProperty("action.exit.label");
        }
        putValue(NAME, name);
    }
}
