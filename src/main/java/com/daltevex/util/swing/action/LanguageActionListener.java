/*
 * Ignores the property event and passes its stored model to the LanguageAction's updateProperties.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

class LanguageActionListener implements PropertiesListener {
	LanguageAction action;
	private PropertiesModel model;

	public void propertiesChanged(PropertiesEvent e) {
		action.updateProperties(model);
	}
}
