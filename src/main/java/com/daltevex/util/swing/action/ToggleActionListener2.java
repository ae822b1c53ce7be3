package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import javax.swing.Action;

class ToggleActionListener2 implements PropertiesListener {

	ToggleAction action;
	private String key;
	private PropertiesModel model;

	ToggleActionListener2(ToggleAction action, String key, PropertiesModel model) {
		this.action = action;
		this.key = key;
		this.model = model;
	}

	/**
	 * The event is ignored; the action is renamed from the stored key and model. A missing key
	 * yields "Unknown" as both name and tooltip.
	 */
	public void propertiesChanged(PropertiesEvent e) {
		String name = model.hasProperty(key) ? (String) model.getProperty(key) : "Unknown";
		action.putValue(Action.NAME, name);
		action.putValue(Action.SHORT_DESCRIPTION, name);
	}
}
