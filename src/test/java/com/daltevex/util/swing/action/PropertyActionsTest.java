/*
 * Checks two actions against a resources model built from this class with English as its locale. A
 * language action must label itself by its language and switch the model's locale when performed.
 * A reload action must stay disabled until it is given a properties model, and must then discard
 * property edits made since the properties were loaded.
 */
package com.daltevex.util.swing.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.data.resources.SimpleResourcesModel;

import java.util.Collections;
import java.util.Locale;

import javax.swing.Action;

import org.junit.Test;

public class PropertyActionsTest {

    @Test
    public void languageActionNamesAndSwitchesTheLocale() {
        final Locale before = Locale.getDefault();
        // The default locale is forced to English so the labels compared below don't depend on the
        // machine, and the finally block puts the old default back so later tests see it
        // unchanged.
        Locale.setDefault(Locale.ENGLISH);
        try {
            final SimpleResourcesModel resources = new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null);
            final LanguageAction german = new LanguageAction("de", Locale.GERMAN, resources, resources.getProperties());
            assertEquals("Deutsch / German", german.getValue(Action.NAME));
            assertEquals("English", new LanguageAction("en", Locale.ENGLISH, resources, null).getValue(Action.NAME));

            german.actionPerformed(null);
            assertEquals(Locale.GERMAN, resources.getLocale());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void reloadPropertiesDropsUnsavedChanges() {
        final SimpleResourcesModel resources = new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null);
        final ReloadPropertiesAction reload = new ReloadPropertiesAction();
        assertFalse(reload.isEnabled());
        // Giving the action a properties model is what enables it, so this call must come before
        // actionPerformed.
        reload.setPropertiesModel(resources);
        assertTrue(reload.isEnabled());

        resources.getProperties().setProperty("edited", "yes");
        reload.actionPerformed(null);
        assertNull(resources.getProperties().getProperty("edited"));
    }
}
