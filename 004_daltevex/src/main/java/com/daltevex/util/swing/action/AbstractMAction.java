package com.daltevex.util.swing.action;

import com.daltevex.resource.properties.PropertiesEvent;
import com.daltevex.resource.properties.PropertiesListener;
import com.daltevex.resource.properties.PropertyStore;
import com.daltevex.resource.ApplicationResources;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Base action whose label is defaultName, or the text under nameKey when the store has that key.
 */
public abstract class AbstractMAction extends AbstractAction implements MAction {
    private final String nameKey;
    private final String defaultName;
    private final boolean appendEllipsis;

    protected AbstractMAction(String defaultName, String nameKey, boolean appendEllipsis, ApplicationResources resources) {
        this.defaultName = defaultName;
        this.nameKey = nameKey;
        this.appendEllipsis = appendEllipsis;

        if (resources != null) {
            final PropertyStore properties = resources.getProperties();

            if (properties != null) {
                properties.addPropertiesListener(new PropertiesListener() {
                    public void propertiesChanged(PropertiesEvent e) {
                        updateProperties(properties);
                    }
                });
            }

            // With null resources or a null store there is no listener, and the label stays
            // defaultName.
            updateProperties(properties);
        }
        else {
            updateProperties(null);
        }
    }

    protected void updateProperties(PropertyStore properties) {
        String name = defaultName;
        if (properties != null) {
            // defaultName is passed as the fallback for a missing key.
            name = (String) properties.getProperty(nameKey, name);
        }
        // Applied to both the stored and the default text, so "Open" becomes "Open...".
        if (appendEllipsis) {
            name += "...";
        }

        putValue(Action.NAME, name);
    }    
}
