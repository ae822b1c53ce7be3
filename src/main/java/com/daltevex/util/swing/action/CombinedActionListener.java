/*
 * Ignores the property event and passes its stored model to the CombinedAction's updateProperties.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

class CombinedActionListener implements PropertiesListener {
	CombinedAction action;
	private PropertiesModel model;

	public void propertiesChanged(PropertiesEvent e) {
		action.updateProperties(model);
	}
}
