package com.daltevex.application.survey.data.v1;

import com.daltevex.resources.properties.PropertiesModel;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A survey as a survey file holds it: its questions as a tree whose nodes carry the answers, the
 * locale and labels it is shown with, and the date after which its data is out of date.
 */
public interface SurveyModel extends Serializable {
    /** The tree of question groups and questions; each node's user object is its view. */
    DefaultMutableTreeNode getRoot();

    /** The locale to show the survey in, or null for the default. */
    Locale getLocale();

    /** Labels and settings that come with the survey, or null. */
    PropertiesModel getProperties();

    /** The date the data expires, or null when it does not. */
    Date getExpiryDate();
}
