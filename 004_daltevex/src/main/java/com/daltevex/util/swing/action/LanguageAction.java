package com.daltevex.util.swing.action;

import com.daltevex.resource.properties.PropertiesEvent;
import com.daltevex.resource.properties.PropertiesListener;
import com.daltevex.resource.properties.PropertyStore;
import com.daltevex.resource.ApplicationResources;

import java.awt.event.ActionEvent;
import java.util.Locale;

import org.apache.commons.a.a;

/**
 * Toggle that switches the locale of the given ApplicationResources.
 */
public class LanguageAction extends ToggleAction {
    private String languageCode;
    private Locale locale;
    private ApplicationResources actionContext;

    public LanguageAction(String languageCode, Locale locale, ApplicationResources actionContext, final PropertyStore properties) {
        this.languageCode = languageCode;
        this.locale = locale;
        this.actionContext = actionContext;
        // properties may be null. The label depends only on the locale.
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

    public LanguageAction(String languageCode, String countryCode, ApplicationResources actionContext, PropertyStore properties) {
        // The country comes from actionContext's current locale, so actionContext must be
        // non-null.
        this(languageCode, new Locale(countryCode, actionContext.getLocale().getCountry()), actionContext, properties);
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the locale is changed here.
        actionContext.setLocale(locale);
    }

    final void updateProperties(PropertyStore properties) {
        // Compares the name in the default locale with the locale's own name. If they differ, both
        // are shown with the native name first, as for German under an English default.
        final String plainName = a.b(locale.getDisplayName());
        final String name = a.b(locale.getDisplayName(locale));
        final String displayName;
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
     * Comes from the locale, not from the languageCode field.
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
