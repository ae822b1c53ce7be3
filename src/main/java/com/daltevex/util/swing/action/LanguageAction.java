/*
 * Toggle action for one language that sets the locale of a resources model when performed. Its
 * label is the locale's name in its own language, followed by the name in the JVM's default locale
 * when the two differ. The label is recomputed on each properties change. The second constructor
 * builds the locale from the language code and the country of the model's current locale.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.event.ActionEvent;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Toggle that switches the locale of the given ResourcesModel.
 */
public class LanguageAction extends ToggleAction {
    private String languageCode;
    private Locale locale;
    /**
     * The model whose locale is replaced when the action is performed.
     */
    private ResourcesModel actionContext;

    public LanguageAction(String languageCode, Locale locale, ResourcesModel actionContext, final PropertiesModel properties) {
        this.languageCode = languageCode;
        this.locale = locale;
        this.actionContext = actionContext;
        // updateProperties does not read the properties, because the label depends only on the
        // locale, so a null store works here.
        updateProperties(properties);

        if (properties != null) {
            //noinspection ThisEscapedInObjectConstruction
            properties.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent event) {
                    updateProperties(properties);
                }
            });
        }
    }

    public LanguageAction(String languageCode, String countryCode, ResourcesModel actionContext, PropertiesModel properties) {
        // The country is taken from actionContext's current locale, so actionContext must not be
        // null.
        this(languageCode, new Locale(languageCode, actionContext.getLocale().getCountry()), actionContext, properties);
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        actionContext.setLocale(locale);
    }

    final void updateProperties(PropertiesModel properties) {
        // plainName is in the JVM's default locale, while name is in the action's own locale.
        final String plainName = StringUtils.capitalize(locale.getDisplayName());
        final String name = StringUtils.capitalize(locale.getDisplayName(locale));
        final String displayName;
        // Example: a German locale in an English JVM gives "Deutsch / German". In a German JVM
        // both names match, and the label is just "Deutsch".
        if (plainName.equals(name)) {
            displayName = plainName;
        }
        else {
            displayName = name + " / " + plainName;
        }

        putValue(NAME, displayName);
        putValue(SHORT_DESCRIPTION, displayName);
    }

    /**
     * Returns only the language part, so two actions that differ only by country report the same
     * code.
     */
    public String getISOCode() {
        return locale.getLanguage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return getClass().getName() + "[isoCode=" + getISOCode() + "]";
    }
}
