/*
 * Holds a version as four integers (major, minor, micro, build), parsed from dotted text or given
 * directly, with value equality, ordering and formatting. A release candidate is encoded by
 * rewriting "rc" or "RC" into a negative micro number, which compareVersion and formatVersion
 * decode again. A build number of 0 or less counts as absent when formatting.
 */
package com.daltevex.application;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;

public class SimpleVersionModel implements VersionModel, Serializable {
    private static final long serialVersionUID = 5085539886313412182L;

    private final Integer major;

    private final Integer minor;

    private final Integer micro;

    private final Integer build;

    /**
     * These formats use the default locale's number format, so large numbers may get grouping
     * separators; a build of 12345 becomes "12,345" in an English locale.
     */
    private NumberFormat majorFormat = DecimalFormat.getNumberInstance();

    private NumberFormat minorFormat = DecimalFormat.getNumberInstance();

    private NumberFormat microFormat = DecimalFormat.getNumberInstance();

    private NumberFormat buildFormat = DecimalFormat.getNumberInstance();

    public SimpleVersionModel(String versionString, Package pkg) {
        // Only the first "RC" and the first "rc" are rewritten, so "1.0rc1" becomes "1.0.-1" and
        // parses to major 1, minor 0, micro -1.
        versionString = versionString.replaceFirst("RC", ".-");
        versionString = versionString.replaceFirst("rc", ".-");

        // StringTokenizer skips empty tokens, so "1..2" reads as 1.2. An empty string makes
        // nextToken throw NoSuchElementException, and a non-numeric part throws
        // NumberFormatException.
        final StringTokenizer tokenizer = new StringTokenizer(versionString, ".");
        this.major = new Integer(tokenizer.nextToken());
        if (tokenizer.hasMoreTokens()) {
            this.minor = Integer.valueOf(tokenizer.nextToken());
        } else {
            this.minor = 0;
        }

        if (tokenizer.hasMoreTokens()) {
            this.micro = Integer.valueOf(tokenizer.nextToken());
        } else {
            this.micro = 0;
        }

        if (tokenizer.hasMoreTokens()) {
            this.build = Integer.valueOf(tokenizer.nextToken());
        } else if (pkg != null && pkg.getImplementationVersion() != null) {
            Integer implementationVersion;
            try {
                implementationVersion = Integer.valueOf(pkg.getImplementationVersion());
            } catch (NumberFormatException e) {
                implementationVersion = 0;
            }
            this.build = implementationVersion;
        } else {
            this.build = 0;
        }
    }

    /**
     * Same parsing as the two-argument constructor but without the package fallback, so a missing
     * fourth part always gives build 0.
     */
    public SimpleVersionModel(String versionString) {
        versionString = versionString.replaceFirst("RC", ".-");
        versionString = versionString.replaceFirst("rc", ".-");

        final StringTokenizer tokenizer = new StringTokenizer(versionString, ".");
        this.major = new Integer(tokenizer.nextToken());
        if (tokenizer.hasMoreTokens()) {
            this.minor = Integer.valueOf(tokenizer.nextToken());
        } else {
            this.minor = 0;
        }

        if (tokenizer.hasMoreTokens()) {
            this.micro = Integer.valueOf(tokenizer.nextToken());
        } else {
            this.micro = 0;
        }

        if (tokenizer.hasMoreTokens()) {
            this.build = Integer.valueOf(tokenizer.nextToken());
        } else {
            this.build = 0;
        }
    }

    /**
     * Values are stored as given, including null. formatVersion, getBuildString, toString and
     * compareVersion unbox them and so need non-null values, while equals and hashCode accept
     * null.
     */
    public SimpleVersionModel(final Integer major, final Integer minor, final Integer micro, final Integer build) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
        this.build = build;
    }

    @Override
    public Integer getBuild() {
        return build;
    }

    @Override
    public Integer getMajor() {
        return major;
    }

    @Override
    public Integer getMinor() {
        return minor;
    }

    @Override
    public Integer getMicro() {
        return micro;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Equality requires exactly this class, so another VersionModel implementation with equal
        // numbers is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        final VersionModel that = (VersionModel) o;

        if (major != null ? !major.equals(that.getMajor()) : that.getMajor() != null) return false;
        if (micro != null ? !micro.equals(that.getMicro()) : that.getMicro() != null) return false;
        if (minor != null ? !minor.equals(that.getMinor()) : that.getMinor() != null) return false;
        if (build != null ? !build.equals(that.getBuild()) : that.getBuild() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // For 1.0.0 with build 0, the result is ((1*29+0)*29+0)*29+0 = 24389.
        result = 29 * result + (major != null ? major.hashCode() : 0);
        result = 29 * result + (minor != null ? minor.hashCode() : 0);
        result = 29 * result + (micro != null ? micro.hashCode() : 0);
        result = 29 * result + (build != null ? build.hashCode() : 0);

        return result;
    }

    public int compareVersion(final VersionModel o) {
        if (this == o) return 0;
        // A null or differently classed argument returns -1, placing this version before it.
        if (o == null || getClass() != o.getClass()) return -1;

        final VersionModel that = o;

        int result;
        result = major.compareTo(that.getMajor()); if (result != 0) return result;
        result = minor.compareTo(that.getMinor()); if (result != 0) return result;

        // Release candidates are stored as negative micro numbers
        if (micro < 0 && that.getMicro() < 0) {
            result = Integer.valueOf(Math.abs(micro)).compareTo(Integer.valueOf(Math.abs(that.getMicro())));
        } else {
            result = micro.compareTo(that.getMicro());
        }
        if (result != 0) return result;

        result = build.compareTo(that.getBuild()); if (result != 0) return result;

        return 0;
    }

    @Override
    public String formatVersion() {
        if (micro >= 0) {
            return majorFormat.format(major) + "." + minorFormat.format(minor) + "." + microFormat.format(micro);
        } else {
            return majorFormat.format(major) + "." + minorFormat.format(minor) + "rc" + microFormat.format(Math.abs(micro));
        }
    }

    @Override
    public String getBuildString() {
        // A build of 0 or less yields null rather than an empty string, so callers must handle a
        // missing build string.
        if (build > 0) {
            return buildFormat.format(build);
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        if (build > 0) {
            return formatVersion() + "." + build;
        } else {
            return formatVersion();
        }
    }

    @Override
    public int compareTo(final Object o) {
        return compareVersion((VersionModel) o);
    }
}
