/*
 * Base for actions whose NAME is read from a properties key, with a fallback default and an
 * optional trailing ellipsis. Subclasses supply the default, the key and the ellipsis flag. The
 * constructor sets the name once. When the resources offer a properties model, the name is set
 * again on each change.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.resources.ResourcesModel;

import javax.swing.AbstractAction;
import javax.swing.Action;

public abstract class AbstractMAction extends AbstractAction implements MAction {
    private final String nameKey;
    private final String defaultName;
    private final boolean appendEllipsis;

    protected AbstractMAction(String defaultName, String nameKey, boolean appendEllipsis, ResourcesModel resources) {
        this.defaultName = defaultName;
        this.nameKey = nameKey;
        this.appendEllipsis = appendEllipsis;

        if (resources != null) {
            final PropertiesModel properties = resources.getProperties();

            if (properties != null) {
                properties.addPropertiesListener(new PropertiesListener() {
                    public void propertiesChanged(PropertiesEvent e) {
                        updateProperties(properties);
                    }
                });
            }

            // Runs after the listener is attached; properties may be null here, and
            // updateProperties then uses the default.
            updateProperties(properties);
        }
        else {
            updateProperties(null);
        }
    }

    protected void updateProperties(PropertiesModel properties) {
        String name = defaultName;
        if (properties != null) {
            // The current name is passed as the fallback value. Example: with no properties, the
            // default "Open" and appendEllipsis true, the name is "Open...".
            name = (String) properties.getProperty(nameKey, name);
        }
        if (appendEllipsis) {
            name += "...";
        }

        putValue(Action.NAME, name);
    }    
}
