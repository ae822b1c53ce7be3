package com.daltevex.application;

/**
 * A four-part version (major, minor, micro, build) that orders itself against other versions.
 */
public interface VersionModel extends Comparable {
    Integer getMajor();

    Integer getMinor();

    Integer getMicro();

    Integer getBuild();

    String formatVersion();

    String getBuildString();
}
