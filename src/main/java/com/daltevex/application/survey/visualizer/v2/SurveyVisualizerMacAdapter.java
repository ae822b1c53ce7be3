/*
 * Routes macOS application events to the desktop visualizer's actions. Files opened at launch or
 * later are passed to the file controller, and About and Quit trigger the matching actions with
 * the visualizer as event source. An event is marked handled only when an actions model is
 * present, and for the open events also a file name.
 */
package com.daltevex.application.survey.visualizer.v2;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.daltevex.application.survey.visualizer.v2.action.SurveyVisualizerActionsModel;

import java.awt.event.ActionEvent;
import java.io.File;

class SurveyVisualizerMacAdapter extends ApplicationAdapter {
  private final SurveyVisualizerActionsModel actionsModel;
  private final SurveyVisualizer visualizer;

  SurveyVisualizerMacAdapter(final SurveyVisualizerActionsModel actionsModel, final SurveyVisualizer visualizer) {
    this.actionsModel = actionsModel;
    this.visualizer = visualizer;
  }

  /**
   * Files opened at launch are treated like later open requests and passed to the file controller.
   */
  public void handleOpenApplication(ApplicationEvent event) {
    if (event.getFilename() != null && actionsModel != null) {
      event.setHandled(true);
      actionsModel.getFileController().open(new File(event.getFilename()));
    }
  }

  public void handleOpenFile(ApplicationEvent event) {
    if (event.getFilename() != null && actionsModel != null) {
      event.setHandled(true);
      actionsModel.getFileController().open(new File(event.getFilename()));
    }
  }

  public void handleAbout(ApplicationEvent event) {
    if (actionsModel != null) {
      event.setHandled(true);
      (actionsModel.getAboutAction()).actionPerformed(new ActionEvent(visualizer, 0, null));
    }
  }

  /**
   * Quit runs the same exit action as the menu, with the visualizer as the event source.
   */
  public void handleQuit(ApplicationEvent event) {
    if (actionsModel != null) {
      event.setHandled(true);
      (actionsModel.getExitAction()).actionPerformed(new ActionEvent(visualizer, 0, null));
    }
  }
}
