/*
 * Keeps a survey's parts in plain fields that the setters fill and the SurveyModel getters hand
 * back. Labels are held as a string map and turned into a new PropertiesModel each time they are
 * read.
 */
package com.daltevex.application.survey.data.v1;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The survey of a survey file: a tree of {@link SurveyNode}s, and optionally a locale,
 * labels and an expiry date.
 */
public class ZvvSurveyModel implements SurveyModel {
    private static final long serialVersionUID = 1L;

    /**
     * A fresh model has a root named "Survey" whose view has zero axes, so it shows no bars until
     * setRoot replaces it.
     */
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode(new SurveyNode("Survey", new int[0]));

    private Locale locale;

    /**
     * Insertion order is kept, so the properties model gets keys in the order they were first set;
     * setting a key again replaces its value but keeps its place.
     */
    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    private Date expiryDate;

    public ZvvSurveyModel() {
    }

    public DefaultMutableTreeNode getRoot() {
        return root;
    }

    public void setRoot(DefaultMutableTreeNode root) {
        this.root = root;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public PropertiesModel getProperties() {
        // With no labels set, null is returned rather than an empty model, as SurveyModel allows.
        if (properties.isEmpty()) {
            return null;
        }
        // A new model is built on every call, so changes made to it do not reach this survey.
        final PropertiesModel model = new SimplePropertiesModel();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            model.setProperty(entry.getKey(), entry.getValue());
        }
        return model;
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
}
