/*
 * Formats and parses dates, times and durations for display, and works out how far a broadcast has
 * progressed. Some inputs are Unix timestamps in seconds and others are times in milliseconds, so
 * each method's parameter name tells which one it takes. Each pattern lives in its own ThreadLocal
 * so every thread gets a private SimpleDateFormat, because one instance holds mutable state while
 * formatting. Named patterns use the system's first locale through defaultLocale. The methods in
 * the last block pass straight through to the formatters above, except the server-time ones, which
 * read TimeHelper's corrected clock instead of the device clock.
 */
package com.bradatra.android.mamo.common.config;

import android.content.res.Resources;
import android.os.Build;

import com.bradatra.android.mamo.api.model.Broadcast;

import com.bradatra.api.utils.TimeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    /**
     * Day and month as digits in the default time zone, for example 4 February formats as "04/02".
     */
    static final ThreadLocal<SimpleDateFormat> dayMonthFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return create();
        }

        protected SimpleDateFormat create() {
            return new SimpleDateFormat("dd/MM", defaultLocale());
        }

    };

    /**
     * 24-hour clock, so 14:05 stays "14:05" with no AM/PM marker.
     */
    static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return create();
        }

        protected SimpleDateFormat create() {
            return new SimpleDateFormat("HH:mm", defaultLocale());
        }

    };

    /**
     * Abbreviated weekday name in the system locale, for example "Thu" for an English locale.
     */
    static final ThreadLocal<SimpleDateFormat> dayOfWeekFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return create();
        }

        protected SimpleDateFormat create() {
            return new SimpleDateFormat("EEE", defaultLocale());
        }

    };

    /**
     * Full weekday name in the system locale, for example "Thursday".
     */
    static final ThreadLocal<SimpleDateFormat> dayNameFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return create();
        }

        protected SimpleDateFormat create() {
            return new SimpleDateFormat("EEEE", defaultLocale());
        }

    };

    /**
     * "LLL" is the stand-alone short month name, so 4 February formats as "04 Feb" in English.
     */
    static final ThreadLocal<SimpleDateFormat> dayMonthNameFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return create();
        }

        protected SimpleDateFormat create() {
            return new SimpleDateFormat("dd LLL", defaultLocale());
        }

    };

    /**
     * Has no explicit locale, so it uses the platform default; both parsing and formatting run in
     * the default time zone.
     */
    static ThreadLocal<SimpleDateFormat> isoDateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return create();
        }

        protected SimpleDateFormat create() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }

    };

    /**
     * Unix time counts no leap seconds, so the remainder of 86400 seconds per day is the time
     * since UTC midnight, e.g. 90061 gives 3661 (01:01:01); Java's % keeps the sign, so negative
     * input gives a negative result.
     */
    public static long secondsIntoDay(long unixTimestamp) {
        return unixTimestamp % 86400;
    }

    public static String formatDayOfWeek(long millis) {
        return dayOfWeekFormat.get().format(new Date(millis));
    }

    public static String formatDayMonthName(long millis) {
        return dayMonthNameFormat.get().format(new Date(millis));
    }

    /**
     * Unlike its millisecond siblings, this takes seconds and scales them to milliseconds before
     * building the Date.
     */
    public static String formatTime(long unixTimestamp) {
        return timeFormat.get().format(new Date(unixTimestamp * 1000));
    }

    public static String formatIsoDate(Date date) {
        return isoDateFormat.get().format(date);
    }

    public static String formatIsoDate(long millis) {
        return formatIsoDate(new Date(millis));
    }

    public static String formatDayMonth(long millis) {
        return dayMonthFormat.get().format(new Date(millis));
    }

    /**
     * Compares calendar days in the default time zone against now and now minus one day;
     * Calendar.add crosses month and year boundaries, so on 1 March "yesterday" is the last day of
     * February. Any other day, past or future, falls back to "dd/MM".
     */
    public static String formatDayLabel(long unixTimestamp, String yesterday, String today) {
        long millis = unixTimestamp * 1000;

        Calendar date = Calendar.getInstance();
        date.setTime(new Date(millis));

        Calendar today_ = Calendar.getInstance();

        Calendar yesterday_ = Calendar.getInstance();
        yesterday_.add(Calendar.DAY_OF_MONTH, -1);

        if (isSameDay(date, today_)) {
            return today;
        } else if (isSameDay(date,  yesterday_)) {
            return yesterday;
        } else {
            return dayMonthFormat.get().format(new Date(millis));
        }
    }

    /**
     * The first argument is a length in seconds, and the three strings are format patterns that
     * take int values. For 5400 s: 1 hour, 1800 s left gives 30 minutes, so hoursAndMinutes is
     * used. 3600 s uses hours(1), 1800 s uses minutes(30), and leftover seconds are dropped.
     */
    public static String formatDuration(
            long unixTimestamp, String hoursAndMinutes, String hours, String minutes) {
        int hoursValue = (int) TimeUnit.SECONDS.toHours(unixTimestamp);
        int minutesValue = (int) TimeUnit.SECONDS.toMinutes(
                unixTimestamp - hoursValue * 60 * 60);

        if (hoursValue <= 0) {
            return String.format(minutes, minutesValue);
        } else if (minutesValue <= 0) {
            return String.format(hours, hoursValue);
        } else {
            return String.format(hoursAndMinutes, hoursValue, minutesValue);
        }
    }

    /**
     * Convert a number of days to seconds.
     * @param days number of days to convert.
     * @return number of seconds
     */
    public static int daysToSeconds(int days) {
        return days * 24 * 60 * 60;
    }

    /**
     * Calculate the number of seconds elapsed since the start of the current day (UTC).
     *
     * @return seconds into the current day.
     * @see #secondsIntoDay(long)
     */
    public static long currentSecondOfDay() {
        // Uses the device clock; secondsSinceMidnight does the same with the server-corrected
        // clock.
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return secondsIntoDay(now);
    }

    /**
     * Parse ISO-8601 date and return a unix timestamp.
     *
     * @param date a ISO-8601 date, example "2016-02-04".
     * @return unix timestamp
     * @throws ParseException if date cannot be parsed.
     */
    public static long parseIsoDateToSeconds(String date) throws ParseException {
        // The parsed Date is midnight in the default time zone, so under UTC "2016-02-04" gives
        // 1454544000.
        return TimeUnit.MILLISECONDS.toSeconds(isoDateFormat.get().parse(date).getTime());
    }

    /**
     * Calculate broadcast progress in percent.
     *
     * @param broadcast a broadcast.
     * @return broadcast progress in percent. E.g. 50 means that the broadcast is halfway finished.
     */
    public static int broadcastProgressPercent(Broadcast broadcast) {
        if (broadcast == null) {
            return 0;
        }

        // Start and stop are Unix seconds; the long literal keeps the millisecond product in long
        // arithmetic.
        long broadcastStart = broadcast.getStart() * 1000L;
        long broadcastDuration = broadcast.getStop() * 1000L - broadcastStart;
        // Stored as a double so the percentage division below keeps its fraction until the final
        // cast.
        double currentTime = System.currentTimeMillis() - broadcastStart;

        // The result is not clamped. For start 1000, stop 4600 and now 2800 s it is 1800*100/3600
        // = 50; before the start it is negative, and after the stop it is above 100.
        return (int) ((currentTime * 100) / broadcastDuration);
    }

    /**
     * Compares year and day of year as each Calendar reports them, so both should use the same
     * time zone; callers here build both with getInstance.
     */
    public static boolean isSameDay(Calendar a, Calendar b) {
        return (a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR));
    }

    public static Locale defaultLocale() {
        // From API 24 the configuration holds a locale list, and its first entry is the user's top
        // preference; Resources.getSystem reads the system setting, not an app-level override.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }

    /**
     * Format milliseconds into elapsed format hh:mm:ss. Eg 233894000 will be formatted to
     * 64:58:14. Without hours the format is mm:ss.
     *
     * @param milliSeconds duration in milli seconds
     * @return the formatted duration string. Format is hh:mm:ss
     */
    public static String formatElapsed(long milliSeconds) {
        // Example 233894000 ms gives 64 hours, 3898 minutes and 233894 seconds in total. Removing
        // 3840 minutes leaves 58, and removing 230400 + 3480 seconds leaves 14, giving "64:58:14".
        // Under an hour, 125000 ms gives "02:05". "%2d" pads one-digit hours with a space.
        long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);

        if (hours == 0) {
            return String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.SECONDS.toMinutes(seconds), seconds % 60);
        } else {
            minutes -= TimeUnit.HOURS.toMinutes(hours);
            seconds -= TimeUnit.HOURS.toSeconds(hours)
                    + TimeUnit.MINUTES.toSeconds(minutes);
            return String.format(Locale.getDefault(), "%2d:%02d:%02d", hours, minutes, seconds);
        }
    }

    // ----------------------------------------------------------------------------------------
    // The forms callers use. "Now" is the server's time (TimeHelper's difference applied).
    // ----------------------------------------------------------------------------------------

    /**
     * Device time minus server time, in milliseconds: subtracting it from the device clock gives
     * the server's clock.
     */
    public static long getServerTimeOffset() {
        // For example, a device clock 1000 ms ahead of the server gives 1000.
        return System.currentTimeMillis() - TimeHelper.getActualTimeMillis();
    }

    /**
     * Seconds since (UTC) midnight of the server's current time.
     */
    public static long secondsSinceMidnight() {
        return secondsIntoDay(TimeUnit.MILLISECONDS.toSeconds(TimeHelper.getActualTimeMillis()));
    }

    /**
     * The ISO date ("2016-02-04") the schedule is asked for, of a time in milliseconds.
     */
    public static String formatDate(long millis) {
        return formatIsoDate(millis);
    }

    public static long dateToSeconds(String date) throws ParseException {
        return parseIsoDateToSeconds(date);
    }

    /**
     * Only turns the number of seconds into decimal text; no date formatting takes place.
     */
    public static String formatTimestamp(long unixTimestamp) {
        return String.valueOf(unixTimestamp);
    }

    public static String getBroadcastDateFormat(long millis) {
        return formatDayMonth(millis);
    }

    public static String getWeekday(long millis) {
        return formatDayOfWeek(millis);
    }

    public static String getDayAndMonth(long millis) {
        return formatDayMonthName(millis);
    }

    public static String getTime(long unixTimestamp) {
        return formatTime(unixTimestamp);
    }

    public static String formatHHmm(long milliSeconds) {
        return formatElapsed(milliSeconds);
    }

    public static Locale getDateLocale() {
        return defaultLocale();
    }

    public static String formatRelativeDay(long unixTimestamp, String yesterday, String today) {
        return formatDayLabel(unixTimestamp, yesterday, today);
    }

    public static String formatDurationLabel(long seconds, String hoursAndMinutes, String hours, String minutes) {
        return formatDuration(seconds, hoursAndMinutes, hours, minutes);
    }

    public static int progressOf(Broadcast broadcast) {
        return broadcastProgressPercent(broadcast);
    }
}
