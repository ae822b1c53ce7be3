package com.daltevex.application;

public class ApplicationModelFactory {
    /**
     * These fields are final and assigned only in the static block below, so each is non-null once
     * the class is initialised. The models themselves stay mutable through setLicense, and any
     * change is seen by every user of the constant.
     */
    public static final ApplicationModel cartorama;
    public static final ApplicationModel elastomatic;
    public static final ApplicationModel profilePlot;
    public static final ApplicationModel visualPivot;
    public static final ApplicationModel visFlux;
    public static final ApplicationModel cartoPlot;
    public static final ApplicationModel infoScope;
    public static final ApplicationModel infoScopeApplet;
    public static final ApplicationModel infoScopeProfessional;
    
    /**
     * Several versions share one display name, so getName and toString alone cannot tell treeMap,
     * treeMapV2 and treeMapV3 apart; only the version or the class name differs.
     */
    public static final ApplicationModel treeMapApi;
    public static final ApplicationModel treeMap;
    public static final ApplicationModel treeMapApplet;
    public static final ApplicationModel treeMapV2;
    public static final ApplicationModel treeMapV2Applet;
    public static final ApplicationModel treeMapV2Api;
    public static final ApplicationModel treeMapV3;
    public static final ApplicationModel treeMapV3Applet;
    public static final ApplicationModel treeMapV3Api;
    public static final ApplicationModel treeMapServer;
    
    public static final ApplicationModel masterplan;
    public static final ApplicationModel masterplanV2;
    
    public static final ApplicationModel studyBrowser;
    public static final ApplicationModel surveyVisualizerApplet;

    static {
        // The constructor looks each class up without initialising it, through the context class
        // loader of whichever thread first touches this class.
        cartorama = new SimpleApplicationModel("Cartorama", "Example Vendor", "0.7.2", "com.daltevex.application.cartorama.Cartorama", "2005-2013");
        elastomatic = new SimpleApplicationModel("Elastomatic", "Example Vendor", "0.5.0", "com.daltevex.application.elastomatic.Elastomatic", "2000-2013");
        // "1.0rc1" is parsed as a release candidate: the version model stores micro -1 and formats
        // it back as "1.0rc1".
        profilePlot = new SimpleApplicationModel("ProfilePlot", "Example Vendor", "1.0rc1", "com.daltevex.application.profileplot.ProfilePlot", "2012-2013");
        visualPivot = new SimpleApplicationModel("VisualPivot", "Example Vendor", "1.0rc1", "com.daltevex.application.visualpivot.VisualPivot", "2013");
        visFlux = new SimpleApplicationModel("VisFlux", "Example Vendor", "1.0rc1", "com.daltevex.application.visflux.VisFlux", "2013");
        cartoPlot = new SimpleApplicationModel("CartoPlot", "Example Vendor", "1.0rc1", "com.daltevex.application.cartoplot.CartoPlot", "2013");

        infoScope = new SimpleApplicationModel("InfoScope", "Example Vendor", "3.4.4", "com.daltevex.application.info.scope.v3.InfoScope", "2002-2013");
        // infoScopeApplet and infoScopeProfessional name the same class, so both resolve to one
        // Class object and, through its package, to the same build number.
        infoScopeApplet = new SimpleApplicationModel("InfoScope Applet", "Example Vendor", "3.4.4", "com.daltevex.application.info.scope.v3.InfoScopeProfessional", "2002-2013");
        infoScopeProfessional = new SimpleApplicationModel("InfoScope Professional", "Example Vendor", "3.4.4", "com.daltevex.application.info.scope.v3.InfoScopeProfessional", "2002-2013");

        // treeMapApi names a class outside the application packages, while treeMapV2Api and
        // treeMapV3Api both name com.daltevex.treemap.TreeMap and so differ only in their version
        // string.
        treeMapApi = new SimpleApplicationModel("TreeMap API", "Example Vendor", "1.9.22", "com.daltevex.treemap.MTreeMap", "2005-2013");
        treeMap = new SimpleApplicationModel("TreeMap", "Example Vendor", "1.9.22", "com.daltevex.application.treemap.TreeMap", "2005-2013");
        // treeMapApplet names the same class as treeMap, so the two differ only in display name.
        treeMapApplet = new SimpleApplicationModel("TreeMap Applet", "Example Vendor", "1.9.22", "com.daltevex.application.treemap.TreeMap", "2005-2013");

        treeMapV2 = new SimpleApplicationModel("TreeMap", "Example Vendor", "2.7.7", "com.daltevex.application.treemap.v2.TreeMap", "2005-2013");
        treeMapV2Applet = new SimpleApplicationModel("TreeMap Applet", "Example Vendor", "2.7.7", "com.daltevex.application.treemap.v2.TreeMapApplet", "2005-2013");
        treeMapV2Api = new SimpleApplicationModel("TreeMap API", "Example Vendor", "2.7.7", "com.daltevex.treemap.TreeMap", "2005-2013");

        treeMapV3 = new SimpleApplicationModel("TreeMap", "Example Vendor", "3.0rc1", "com.daltevex.application.treemap.v3.TreeMap", "2005-2013");
        treeMapV3Applet = new SimpleApplicationModel("TreeMap Applet", "Example Vendor", "3.0rc1", "com.daltevex.application.treemap.v3.TreeMapApplet", "2005-2013");
        treeMapV3Api = new SimpleApplicationModel("TreeMap API", "Example Vendor", "3.0rc1", "com.daltevex.treemap.TreeMap", "2005-2013");
        treeMapServer = new SimpleApplicationModel("TreeMap Server", "Example Vendor", "3.0rc1", "com.daltevex.application.treemap.server.vaadin.TreeMapUI", "2005-2013");
        
        masterplan = new SimpleApplicationModel("Masterplan", "Example Vendor", "1.4.3", "com.daltevex.application.masterplan.Masterplan", "2004-2013");
        masterplanV2 = new SimpleApplicationModel("Masterplan", "Example Vendor", "2.0.2", "com.daltevex.application.masterplan.v2.Masterplan", "2004-2013");

        studyBrowser = new SimpleApplicationModel("StudyBrowser", "Example Vendor", "1.1.4", "com.daltevex.application.studybrowser.StudyBrowser", "2006-2013");

        surveyVisualizerApplet = new SimpleApplicationModel("SurveyVisualizer Applet", "Example Vendor", "2.3.0", "com.daltevex.application.survey.visualizer.v2.SurveyVisualizer", "2002-2013");
    }
}
