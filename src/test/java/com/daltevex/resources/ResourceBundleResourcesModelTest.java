/*
 * Saves properties through one resource-bundle resources model to user preferences and reads them
 * back through a second one. It checks that values keep their types and that unset keys stay
 * absent. Both models get the same key set; the test adds "origin" to it before either model is
 * built, so that the Point is saved too. tearDown clears the preference node, so a run leaves
 * nothing behind for the next.
 */
package com.daltevex.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.daltevex.application.survey.visualizer.v2.SurveyVisualizerResource;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Point;
import java.util.Locale;
import java.util.Set;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Test;

public class ResourceBundleResourcesModelTest {
    private final Set<String> keys = SurveyVisualizerResource.getPreferenceKeys();

    private ResourcesModel resources() {
        return new ResourceBundleResourcesModel("SurveyVisualizer", SurveyVisualizerResource.class, Locale.ENGLISH, keys);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the preference node of the resource class's package after each test.
        Preferences.userNodeForPackage(SurveyVisualizerResource.class).clear();
    }

    @Test
    public void savedPreferencesComeBackAsTheyWereAndUnsetOnesStayUnset() {
        keys.add("origin");
        final ResourcesModel saved = resources();
        // A String, an Integer and a Point are set, and each must come back equal and of the same
        // type.
        saved.getProperties().setProperty("username", "12345");
        saved.getProperties().setProperty("mainFrame.x", 40);
        saved.getProperties().setProperty("origin", new Point(3, 4));
        saved.savePreferences();

        final PropertiesModel loaded = resources().getProperties();
        assertEquals("12345", loaded.getProperty("username"));
        assertEquals(40, loaded.getProperty("mainFrame.x"));
        assertEquals(new Point(3, 4), loaded.getProperty("origin"));
        // licensekey is never set, so a fresh load must not report it.
        assertFalse(loaded.hasProperty("licensekey"));
    }
}
