package com.install4j.api.update;

/**
 * Stand-in for install4j's runtime API (not served by the Maven registry): one version offered by
 * an update descriptor and where to get it.
 */
public class UpdateDescriptorEntry {
    private final String newVersion;

    private final String url;

    UpdateDescriptorEntry(String newVersion, String url) {
        this.newVersion = newVersion;
        this.url = url;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getURL() {
        return url;
    }
}
