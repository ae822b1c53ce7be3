/*
 * Property listener that relabels its RegisterAction from the properties carried by each change
 * event; RegisterAction attaches it in setRegistrationSource.
 */
package com.daltevex.util.register;

import com.daltevex.resources.properties.PropertiesListener;

class RegisterPropertyListener implements PropertiesListener {

    final RegisterAction owner;

    RegisterPropertyListener(RegisterAction owner) {
        this.owner = owner;
    }

    public void propertiesChanged(com.daltevex.resources.properties.PropertiesEvent event) {
        owner.updateLabel(event.getProperties());
    }
}
