package com.daltevex.application;

import com.daltevex.license.LicenseModel;

import java.io.Serializable;

public class SimpleApplicationModel implements ApplicationModel, Serializable {
    private static final long serialVersionUID = 5085539886313412182L;

    private final String name;

    private final String vendor;

    /**
     * Null when construction by name could not load the class; className is then kept for the
     * later retry.
     */
    private Class applicationClass;

    private String className;

    private final String copyright;

    private final VersionModel version;

    private LicenseModel license;

    public SimpleApplicationModel(String name, String vendor, VersionModel version, Class applicationClass, String copyright) {
        this.name = name;
        this.vendor = vendor;
        this.applicationClass = applicationClass;
        this.copyright = copyright;
        this.version = version;
    }

    public SimpleApplicationModel(String name, String vendor, String versionString, Class applicationClass, String copyright) {
        this(name, vendor, new SimpleVersionModel(versionString, applicationClass.getPackage()), applicationClass, copyright);
    }

    public SimpleApplicationModel(String name, String vendor, String versionString, String className, String copyright) {
        this.name = name;
        this.vendor = vendor;
        this.className = className;

        try {
            // Initialisation is off here (second argument false), so the named class's static
            // initialisers do not run during construction. Both a missing class and a class whose
            // dependencies fail to link are swallowed.
            this.applicationClass = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
        } catch (NoClassDefFoundError ignored) {
        } catch (ClassNotFoundException ignored) {
        }

        this.copyright = copyright;

        // With no class, the version gets a null package, so its build number falls back to the
        // fourth part of the version string or 0.
        this.version = new SimpleVersionModel(versionString, applicationClass != null ? applicationClass.getPackage() : null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVendor() {
        return vendor;
    }

    @Override
    public VersionModel getVersion() {
        return version;
    }


    @Override
    public String getVersionString() {
        return version.toString();
    }

    @Override
    public String getCopyright() {
        return copyright;
    }


    @Override
    public Class getApplicationClass() {
        // The retry uses Class.forName(String), which loads through this class's own loader rather
        // than the context loader and does initialise the class. On failure it prints the stack
        // trace and returns null, and the next call tries again.
        if (applicationClass == null) {
            try {
                applicationClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return applicationClass;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public LicenseModel getLicense() {
        return license;
    }

    @Override
    public void setLicense(LicenseModel license) {
        this.license = license;
    }

}
