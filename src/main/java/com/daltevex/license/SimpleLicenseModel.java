/*
 * Checks a license key against a user name and the application's name and version. getState trims
 * and upper-cases the key, trims the user name and stores both back. It then checks the key length
 * and builds a challenge from the name, application name, formatted version and the key's last
 * four characters. The key must begin with the MD5 object's hex digest of that challenge, and the
 * same four characters also carry an optional expiry.
 */
package com.daltevex.license;

import com.daltevex.application.ApplicationModel;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SimpleLicenseModel implements LicenseModel {
    private final ApplicationModel application;
    private String username;
    private String key;

    public SimpleLicenseModel(final ApplicationModel app, final String username, final String key) {
        this.application = app;
        this.username = username;
        this.key = key;
    }

    public String getUsername() {
        return username;
    }

    public Date getExpiryDate() {
        final int hash = MD5.parseChecksum(key.substring(31));
        // Bit 4 of the parsed value marks an expiring key and the bits above it count days: for
        // 48, 48>>4 = 3 is odd, so the key expires 48>>5 = 1 day after the base day; a negative
        // value never yields 1 here.
        if (((hash >> 4) % 2) == 1) {
            final int days = hash >> 5;

            final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
            calendar.setTime(new Date());
            calendar.set(Calendar.YEAR, 2000);
            calendar.set(Calendar.MONTH, 0);
            // Day 0 makes the lenient calendar roll back to the last day of the previous month
            // before the days are added.
            calendar.set(Calendar.DAY_OF_MONTH, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, days);

            return calendar.getTime();
        } else {
            return null;
        }
    }

    public LicenseModel.State getState() {
        // Check if license is available at all
        if (key == null || key.length() <= 0) {
            return (LicenseModel.State.EmptyKey);
        } else {
            key = key.trim().toUpperCase();
        }

        if (key.length() != 35) {
            return (LicenseModel.State.InvalidLength);
        }

        // Check if user name is right
        if (username == null || username.length() <= 0) {
            return (LicenseModel.State.EmptyUsername);
        } else {
            username = username.trim();
        }

        // Decompose license
        final String suffix = key.substring(31);
        final String challenge = username + application.getName() + application.getVersion().formatVersion() + suffix;
        final MD5 md5 = new MD5(challenge);
        md5.compute();
        final String response = md5.hexDigest();
        
        if (!key.startsWith(response)) {
            return (LicenseModel.State.InvalidKey);
        }

        final Date expiry = getExpiryDate();
        if (expiry == null) {
            return LicenseModel.State.Valid;
        }

        // Compares with today's midnight in the same zone, so an expiry equal to today counts as
        // Expired and one for tomorrow counts as Valid.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (expiry.after(calendar.getTime())) {
            return LicenseModel.State.Valid;
        } else {
            return LicenseModel.State.Expired;
        }
    }

    @Override
    public String toString() {
        // getState runs here, so printing the model also normalizes the stored key and user name.
        return "SimpleLicenseModel{" +
            "application=" + application +
            ", username='" + username + '\'' +
            ", state='" + getState() + '\'' +
            '}';
    }
}
