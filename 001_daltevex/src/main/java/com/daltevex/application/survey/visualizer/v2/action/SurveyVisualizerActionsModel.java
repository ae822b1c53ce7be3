package com.daltevex.application.survey.visualizer.v2.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.swing.action.AboutAction;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.action.HelpAction;

import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

/**
 * The survey visualiser's actions: opening files (through the file controller), exit, about and
 * help. In a hosted (applet) form there is no frame and so no exit.
 */
public class SurveyVisualizerActionsModel {
    private final SurveyFileController fileController;

    private final ExitAction exitAction;

    private final AboutAction aboutAction;

    private final HelpAction helpAction;

    public SurveyVisualizerActionsModel(JFrame frame, RootPaneContainer parent, ApplicationModel applicationModel,
            ResourcesModel resources, PropertiesModel properties, RenderingHintsModel renderingHints,
            boolean expertMode, boolean helpEnabled, boolean applet) {
        fileController = new SurveyFileController(frame, parent, applicationModel, this, resources, renderingHints, expertMode);
        exitAction = frame != null ? new ExitAction(frame, resources, properties) : null;
        aboutAction = new AboutAction(resources, "about.jpg", applicationModel, parent);
        helpAction = new HelpAction(properties);
    }

    public SurveyFileController getFileController() {
        return fileController;
    }

    /** Ends the program; null when hosted. */
    public ExitAction getExitAction() {
        return exitAction;
    }

    public AboutAction getAboutAction() {
        return aboutAction;
    }

    /** Shows the help; enabled once the help system gives it its listener. */
    public HelpAction getHelpAction() {
        return helpAction;
    }
}
