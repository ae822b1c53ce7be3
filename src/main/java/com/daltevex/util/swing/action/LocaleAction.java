/*
 * Toggle-style menu action for one language. Its name and tooltip show the language string, and
 * invoking it switches the resources model to that language while keeping the current country.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.event.ActionEvent;
import java.util.Locale;

public class LocaleAction extends ToggleAction {

    private String language;
    private String isoCode;
    private ResourcesModel settings;

    public LocaleAction(String language, String isoCode, ResourcesModel settings, PropertiesModel prefs) {
        this.language = language;
        this.isoCode = isoCode;
        this.settings = settings;
        updateText(prefs);
        if (prefs != null) {
            prefs.addPropertiesListener(new LocaleChangeListener(this, prefs));
        }
    }

    public void actionPerformed(ActionEvent e) {
        Locale locale = settings.getLocale();

        // Example: a current locale of en_GB with isoCode "de" becomes de_GB.
        Locale newLocale = new Locale(isoCode, locale.getCountry());
        settings.setLocale(newLocale);
    }

    void updateText(PropertiesModel prefs) {
        // The preferences argument is not read; the text is always the language passed to the
        // constructor.
        putValue("Name", language);
        putValue("ShortDescription", language);
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String toString() {
        return getClass().getName() + "[isoCode=" + isoCode + "]";
    }
}
