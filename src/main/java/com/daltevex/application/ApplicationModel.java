package com.daltevex.application;

import com.daltevex.license.LicenseModel;

/**
 * Describes an application: name, vendor, version, copyright and the licence it runs under.
 */
public interface ApplicationModel {
    String getName();

    String getVendor();

    VersionModel getVersion();

    String getVersionString();

    String getCopyright();

    Class getApplicationClass();

    LicenseModel getLicense();

    void setLicense(LicenseModel license);
}
