/*
 * Formats a Unix time in seconds as 24-hour "HH:mm" in the device's default time zone and locale.
 */
package com.bradatra.android.common.rx;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {
    public static String formatTimeHourMinute(long seconds) {
        // Seconds become milliseconds: 3600 gives "01:00" in UTC and "03:00" in a UTC+2 zone.
        return formatDate(seconds * 1_000, "HH:mm");
    }

    private static String formatDate(long timestamp, String datePattern) {
        final Date date = new Date(timestamp);
        final Calendar cal = new GregorianCalendar(TimeZone.getDefault());
        cal.setTime(date);
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        final SimpleDateFormat formatter = new SimpleDateFormat(datePattern, Locale.getDefault());
        formatter.setCalendar(cal);
        return formatter.format(date);
    }
}
