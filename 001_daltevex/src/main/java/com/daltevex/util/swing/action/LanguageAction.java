/*
 * Toggle action for one Locale, labelled with that language's name.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.Action;

import org.apache.commons.lang.StringUtils;

public class LanguageAction extends ToggleAction {
	private Locale locale;
	private ResourcesModel resourcesModel;

	/**
	 * This overrides ToggleAction.actionPerformed, so a click does not flip STATE here; it only
	 * passes the locale to resourcesModel.a.
	 */
	public void actionPerformed(final ActionEvent e) {
		resourcesModel.a(locale);
	}

	/**
	 * The first name uses the default locale's wording and the second the language's own. If both
	 * come out equal after StringUtils.b, one name is shown; otherwise the form is the native one,
	 * " / ", then the default-locale one.
	 */
	void updateName(final PropertiesModel model) {
		final String englishName = StringUtils.b(locale.getDisplayName());
		final String localName = StringUtils.b(locale.getDisplayName(locale));
		String name;
		if (englishName.equals(localName)) {
			name = englishName;
		} else {
			name = localName + " / " + englishName;
		}

		putValue(Action.NAME, name);
		putValue(Action.SHORT_DESCRIPTION, name);
	}

	public String isoCode() {
		return locale.getLanguage();
	}

	public String toString() {
		return this.getClass().getName() + "[isoCode=" + isoCode() + "]";
	}
}
