package com.install4j.api.update;

import java.util.List;

/**
 * Stand-in for install4j's runtime API (not served by the Maven registry): the versions an update
 * descriptor offers, judged against the version installed here.
 */
public class UpdateDescriptor {
    private final List<UpdateDescriptorEntry> entries;

    private final String installedVersion;

    UpdateDescriptor(List<UpdateDescriptorEntry> entries, String installedVersion) {
        this.entries = entries;
        this.installedVersion = installedVersion;
    }

    /**
     * The newest entry that is newer than the installed version; null if there is none or the
     * installed version is not known.
     */
    public UpdateDescriptorEntry getPossibleUpdateEntry() {
        UpdateDescriptorEntry best = null;
        if (installedVersion == null) {
            return null;
        }
        for (UpdateDescriptorEntry entry : entries) {
            if (compareVersions(entry.getNewVersion(), installedVersion) > 0
                    && (best == null || compareVersions(entry.getNewVersion(), best.getNewVersion()) > 0)) {
                best = entry;
            }
        }
        return best;
    }

    /**
     * Compares dotted versions number by number ("1.10" is newer than "1.9"; a missing part
     * counts as 0).
     */
    static int compareVersions(String a, String b) {
        final String[] pa = a.trim().split("[^0-9]+");
        final String[] pb = b.trim().split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            final long na = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            final long nb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }
}
