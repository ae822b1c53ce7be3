/*
 * Tests two actions driven by properties: LocaleAction swaps only the language of the resources'
 * locale, and LabelAction takes its name from a property key, renamed through DelegatingAction.
 */
package com.daltevex.util.swing.action;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.data.resources.SimpleResourcesModel;

import java.util.Collections;
import java.util.Locale;

import javax.swing.Action;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LocaleAndLabelActionTest {

    @Test
    public void localeActionChangesTheLanguageAndKeepsTheCountry() {
        final SimpleResourcesModel resources = new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.US, null);
        // "de" applied to the US locale gives de_US: the language changes and the country stays.
        final LocaleAction action = new LocaleAction("Deutsch", "de", resources, new SimplePropertiesModel());
        assertEquals("Deutsch", action.getValue(Action.NAME));
        action.actionPerformed(null);
        assertEquals(new Locale("de", "US"), resources.getLocale());
    }

    @Test
    public void labelActionFollowsItsKey() {
        final SimplePropertiesModel properties = new SimplePropertiesModel();
        final LabelAction action = new LabelAction("label.key", properties);
        // An unset key gives the name "Unknown" until the property is set, after which the name
        // follows it.
        assertEquals("Unknown", action.getValue(Action.NAME));
        properties.setProperty("label.key", "Hello");
        assertEquals("Hello", action.getValue(Action.NAME));

        // The wrapper shows its own name, "Other", instead of the wrapped action's.
        final DelegatingAction renamed = new DelegatingAction(action, "Other");
        assertEquals("Other", renamed.getValue(Action.NAME));
    }
}
