/*
 * Handles the try button. It builds a key locally from the trimmed user name, the application's
 * name and version, and a number computed from today's date. The key is written into the panel's
 * key field and then submitted through handleSubmit, the same path the ok button takes. An empty
 * user name only shows a message and submits nothing.
 */
package com.daltevex.util.license;

import com.daltevex.license.MD5;
import com.daltevex.util.date.DateUtil;
import com.daltevex.application.ApplicationModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class TryListener implements ActionListener {

    final RegisterAction action;

    final private LicensePanel panel;

    final private JDialog dialog;

    TryListener(final RegisterAction action, final LicensePanel panel, final JDialog dialog) {
        this.action = action;
        this.panel = panel;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Trimming makes a name of only spaces count as empty.
        final String userName = panel.getUserName().trim();

        if (userName != null && userName.length() > 0) {
            final ApplicationModel applicationInfo = action.application;
               // Both calendars use one fixed time zone, so the computed number does not depend on
               // the machine's default zone. Because the calendar is lenient, DATE 0 of January
               // 2000 rolls back to midnight of 31 December 1999.
               final Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
                    cal1.setTime(new Date());
                    cal1.set(Calendar.YEAR, 2000);
                    cal1.set(Calendar.MONTH, 0);
                    cal1.set(Calendar.DATE, 0);
                    cal1.set(Calendar.HOUR_OF_DAY, 0);
                    cal1.set(Calendar.MINUTE, 0);
                    cal1.set(Calendar.SECOND, 0);
                    cal1.set(Calendar.MILLISECOND, 0);
                    // Today at midnight, moved forward one month; cal3 below wraps the same
                    // instant in a fresh calendar.
                    final Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
                    cal2.setTime(new Date());
                    cal2.set(Calendar.HOUR_OF_DAY, 0);
                    cal2.set(Calendar.MINUTE, 0);
                    cal2.set(Calendar.SECOND, 0);
                    cal2.set(Calendar.MILLISECOND, 0);
                    cal2.add(Calendar.MONTH, 1);
                    final Date date = cal2.getTime();

                    final Calendar cal3 = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
                    cal3.setTime(date);
                    // The difference is shifted left one bit and the low bit marks the trial flag.
                    // A difference of 5 gives 10, or 11 when trialEnabled is set, and the
                    // following shift by 4 turns 11 into 176.
                    int keyNumber = DateUtil.difference(cal1, cal3) << 1;
                    if (action.trialEnabled) {
                        keyNumber++;
                    }
                    String md5sum = MD5.toHex(MD5.fromInt(keyNumber << 4));

            // The public text is the user name, application name, formatted version and date hex,
            // concatenated with no separators. The key is its hash followed by that same date hex.
            final String publicText = userName + applicationInfo.getName() + applicationInfo.getVersion().formatVersion() + md5sum;
            final MD5 md5 = new MD5(publicText);
            md5.hash();
            final String key = md5.hash() + md5sum;
            panel.setKey(key);
            action.handleSubmit(panel, dialog);
        } else {
            // The message comes from the action's store, falling back to English text when the key
            // is absent.
            JOptionPane.showMessageDialog(panel, action.store.getProperty("action.register.empty.username", "The username is empty"));
        }
    }
}
