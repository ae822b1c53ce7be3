/*
 * Builds one merged set of application properties from a properties.txt file and a
 * language-specific properties_<language>.txt file stored next to each model class, and can save
 * chosen keys to the user Preferences node for the resource class's package. The constructor and
 * every locale change rebuild the properties through reloadProperties. That method fills a fresh
 * model, moves its contents into the long-lived properties object and then notifies each
 * registered listener. savePreferences writes only the keys in the preference key set, choosing a
 * typed put from each value's runtime class.
 */
package com.daltevex.data.resources;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.resources.PreferencesHelper;
import com.daltevex.resources.ResourcesEvent;
import com.daltevex.resources.ResourcesListener;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class SimpleResourcesModel implements ResourcesModel
{
    private Class resourceClass;
    private List modelClasses;
    private PropertiesModel properties;
    private Locale locale;
    private List listeners;

    /**
     * Keys that savePreferences persists; when this is null, savePreferences does nothing.
     */
    private Set preferenceKeys;

    public SimpleResourcesModel(Class resourceClass, List modelClasses, Locale locale, Set preferenceKeys)
    {
        this.resourceClass = resourceClass;
        this.modelClasses = modelClasses;
        this.locale = locale;
        this.preferenceKeys = preferenceKeys;
        this.listeners = new java.util.ArrayList();
        // The listener list is created first because reloadProperties fires an event; at this
        // point the list is empty, so the first load notifies nobody.
        reloadProperties();
    }

    public URL findResource(String s)
    {
        return resourceClass.getResource(s);
    }

    public URL findClassResource(Class clazz, String s)
    {
        return clazz.getResource(s);
    }

    public PropertiesModel getProperties()
    {
        return properties;
    }

    public void setLocale(Locale locale)
    {
        // This compares references: the same Locale instance does nothing, while a distinct but
        // equal instance still triggers a full reload and event.
        if (this.locale != locale)
        {
            this.locale = locale;
            reloadProperties();
        }
    }

    public void reloadProperties()
    {
        // The properties object is created once and then kept, so a reference obtained earlier
        // from getProperties sees the values of later reloads.
        if (properties == null)
        {
            properties = new SimplePropertiesModel();
        }
        SimplePropertiesModel newProperties = new SimplePropertiesModel();
        int i = 0;

        // Each model class contributes in list order; an empty list produces an empty model, which
        // still replaces the current contents.
        for (; i < modelClasses.size(); i++)
            loadProperties(newProperties, (Class) modelClasses.get(i));

        // The contents are copied in before the event fires, so listeners read the new values.
        properties.setProperties(newProperties);
        fireResourcesEvent(new ResourcesEvent(this, this));
    }

    public void savePreferences()
    {
        if (preferenceKeys != null)
        {
            // The node follows the package of resourceClass, not this class, so different resource
            // classes store their keys under different nodes.
            Preferences preferences = Preferences.userNodeForPackage(resourceClass);
            Iterator iterator = preferenceKeys.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                String key = (String) iterator.next();
                Object value = properties.getProperty(key);
                // The first matching type wins. Any other value, including null, goes to
                // PreferencesHelper.putObject; its failures are printed and skipped, so the
                // remaining keys are still written.
                if (value instanceof String)
                    preferences.put(key, (String) value);
                else
                if (value instanceof Boolean)
                    preferences.putBoolean(key, ((Boolean) value).booleanValue());
                else
                if (value instanceof Double)
                    preferences.putDouble(key, ((Double) value).doubleValue());
                else
                if (value instanceof Float)
                    preferences.putFloat(key, ((Float) value).floatValue());
                else
                if (value instanceof Integer)
                    preferences.putInt(key, ((Integer) value).intValue());
                else
                if (value instanceof Long)
                    preferences.putLong(key, ((Long) value).longValue());
                else
                    try
                    {
                        PreferencesHelper.putObject(preferences, key, value);
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                    catch (BackingStoreException backingstoreexception)
                    {
                        backingstoreexception.printStackTrace();
                    }
                    catch (ClassNotFoundException classnotfoundexception)
                    {
                        classnotfoundexception.printStackTrace();
                    }
            } while (true);
            try
            {
                // All writes are flushed together after the loop; a failure here is printed rather
                // than thrown.
                preferences.sync();
            }
            catch (BackingStoreException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void loadProperties(PropertiesModel propertiesmodel, Class modelClass)
    {
        // The base file is added before the localized one. For example, with a German locale the
        // code looks up properties.txt and then properties_de.txt next to the class, and skips
        // either one that is absent.
        URL resource = findClassResource(modelClass, "properties.txt");
        if (resource != null)
        {
            if (propertiesmodel != null)
                propertiesmodel.addProperties(new SimplePropertiesModel(resource));
            else
                propertiesmodel = new SimplePropertiesModel(resource);
        }
        URL localizedResource = findClassResource(modelClass, (new StringBuilder("properties_")).append(locale.getLanguage()).append(".txt").toString());
        if (localizedResource != null)
            if (propertiesmodel != null)
                propertiesmodel.addProperties(new SimplePropertiesModel(localizedResource));
            else
                new SimplePropertiesModel(localizedResource);
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void addResourcesListener(ResourcesListener listener)
    {
        listeners.add(listener);
    }

    private void fireResourcesEvent(ResourcesEvent resourcesevent)
    {
        ResourcesListener resourceslistener;
        // Listeners run in registration order on the calling thread; if one throws, the later ones
        // are not called.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); resourceslistener.resourcesChanged(resourcesevent))
            resourceslistener = (ResourcesListener) iterator.next();

    }
}
