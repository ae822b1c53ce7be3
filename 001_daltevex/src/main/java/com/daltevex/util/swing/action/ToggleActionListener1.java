package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

class ToggleActionListener1 implements PropertiesListener {
	ToggleAction action;
	private String key;
	private PropertiesModel model;

	/**
	 * The event is ignored; the action is renamed from the stored key and model.
	 */
	public void a(PropertiesEvent e) {
		action.updateName(key, model);
	}
}
