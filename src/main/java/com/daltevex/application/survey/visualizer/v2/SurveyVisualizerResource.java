package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.resources.Resource;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The survey visualiser's resources: its properties.txt, images and help set lie beside this
 * class; it names the keys of the main window's state and the preferences kept between runs.
 */
public class SurveyVisualizerResource implements Resource {
    public SurveyVisualizerResource() {
    }

    /** The properties saved as preferences: the window's bounds and the registration. */
    public static Set<String> getPreferenceKeys() {
        return new LinkedHashSet<String>(Arrays.asList("mainFrame.x", "mainFrame.y", "mainFrame.width",
                "mainFrame.height", "username", "licensekey"));
    }

    public String getMainFrameRestoreOnStartupKey() {
        return "mainFrame.restore";
    }

    public String getMainFrameXKey() {
        return "mainFrame.x";
    }

    public String getMainFrameYKey() {
        return "mainFrame.y";
    }

    public String getMainFrameWidthKey() {
        return "mainFrame.width";
    }

    public String getMainFrameHeightKey() {
        return "mainFrame.height";
    }

    public Integer getMainFrameWidthDefaultValue() {
        return 900;
    }

    public Integer getMainFrameHeightDefaultValue() {
        return 700;
    }
}
