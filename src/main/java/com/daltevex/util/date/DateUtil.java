package com.daltevex.util.date;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static Date addMinutes(Date date, int minutes) {
        return new Date(date.getTime() + TimeUnit.MINUTES.toMillis(minutes));
    }

    /**
     * Whole days from the first to the second calendar's day (negative if the second is earlier).
     */
    public static int difference(Calendar from, Calendar to) {
        final long a = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        final long b = to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET);
        return (int) (Math.floorDiv(b, TimeUnit.DAYS.toMillis(1)) - Math.floorDiv(a, TimeUnit.DAYS.toMillis(1)));
    }
}
