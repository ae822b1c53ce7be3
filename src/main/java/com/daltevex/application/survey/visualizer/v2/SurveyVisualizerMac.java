package com.daltevex.application.survey.visualizer.v2;

import com.apple.eawt.Application;
import com.daltevex.application.survey.visualizer.v2.action.SurveyVisualizerActionsModel;

/**
 * Hooks the survey visualiser into the Mac application menu and open-file events.
 */
final class SurveyVisualizerMac {
    private SurveyVisualizerMac() {
    }

    static void install(SurveyVisualizer visualizer, SurveyVisualizerActionsModel actionsModel) {
        Application.getApplication().addApplicationListener(new SurveyVisualizerMacAdapter(actionsModel, visualizer));
    }
}
