// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.util.Util (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.util;

import android.os.Build;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import java.io.Closeable;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers: the SDK level and the xs:duration / xs:dateTime parsing of DASH manifests. */
public final class Util {

  /**
   * This stub reads Build.VERSION.SDK_INT unchanged, unlike ExoPlayer, which reports 26 on SDK 25
   * builds whose codename starts with O.
   */
  public static final int SDK_INT = Build.VERSION.SDK_INT;

  private static final Pattern XS_DATE_TIME_PATTERN = Pattern.compile(
      "(\\d\\d\\d\\d)\\-(\\d\\d)\\-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)([\\.,](\\d+))?"
          + "([Zz]|((\\+|\\-)(\\d?\\d):?(\\d\\d)))?");
  private static final Pattern XS_DURATION_PATTERN = Pattern.compile(
      "^(-)?P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?"
          + "(T(([0-9]*)H)?(([0-9]*)M)?(([0-9.]*)S)?)?$");

  private Util() {}

  /** Parses an xs:duration ("PT1H2M3.5S") to milliseconds. */
  public static long parseXsDuration(String value) {
    Matcher matcher = XS_DURATION_PATTERN.matcher(value);
    if (!matcher.matches()) {
      return (long) (Double.parseDouble(value) * 3600 * 1000);
    }
    boolean negated = matcher.group(1) != null && !matcher.group(1).isEmpty();
    double durationSeconds = 0;
    String years = matcher.group(3);
    durationSeconds += (years != null && !years.isEmpty()) ? Double.parseDouble(years) * 31556908 : 0;
    String months = matcher.group(5);
    durationSeconds += (months != null && !months.isEmpty()) ? Double.parseDouble(months) * 2629739 : 0;
    String days = matcher.group(7);
    durationSeconds += (days != null && !days.isEmpty()) ? Double.parseDouble(days) * 86400 : 0;
    String hours = matcher.group(10);
    durationSeconds += (hours != null && !hours.isEmpty()) ? Double.parseDouble(hours) * 3600 : 0;
    String minutes = matcher.group(12);
    durationSeconds += (minutes != null && !minutes.isEmpty()) ? Double.parseDouble(minutes) * 60 : 0;
    String seconds = matcher.group(14);
    durationSeconds += (seconds != null && !seconds.isEmpty()) ? Double.parseDouble(seconds) : 0;
    long durationMillis = (long) (durationSeconds * 1000);
    return negated ? -durationMillis : durationMillis;
  }

  /** Parses an xs:dateTime ("2018-01-01T00:00:00Z") to epoch milliseconds. */
  public static long parseXsDateTime(String value) throws ParserException {
    Matcher matcher = XS_DATE_TIME_PATTERN.matcher(value);
    if (!matcher.matches()) {
      throw new ParserException("Invalid date/time format: " + value);
    }
    int timezoneShift;
    if (matcher.group(9) == null || matcher.group(9).equalsIgnoreCase("Z")) {
      timezoneShift = 0;
    } else {
      timezoneShift = Integer.parseInt(matcher.group(12)) * 60 + Integer.parseInt(matcher.group(13));
      if ("-".equals(matcher.group(11))) {
        timezoneShift *= -1;
      }
    }
    Calendar dateTime = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    dateTime.clear();
    dateTime.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
        Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)),
        Integer.parseInt(matcher.group(5)), Integer.parseInt(matcher.group(6)));
    if (matcher.group(8) != null && !matcher.group(8).isEmpty()) {
      dateTime.set(Calendar.MILLISECOND, (int) (Double.parseDouble("0." + matcher.group(8)) * 1000));
    }
    long time = dateTime.getTimeInMillis();
    if (timezoneShift != 0) {
      time -= timezoneShift * 60000L;
    }
    return time;
  }

  /** Scales a timestamp: timestamp * multiplier / divisor. */
  public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
    if (divisor >= multiplier && (divisor % multiplier) == 0) {
      return timestamp / (divisor / multiplier);
    } else if (divisor < multiplier && (multiplier % divisor) == 0) {
      return timestamp * (multiplier / divisor);
    } else {
      return (long) (timestamp * ((double) multiplier / divisor));
    }
  }

  public static int ceilDivide(long numerator, long denominator) {
    // The quotient is cast to int here, so results past the int range wrap. ExoPlayer's long
    // overload returns the full long quotient.
    return (int) ((numerator + denominator - 1) / denominator);
  }

  public static long constrainValue(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }

  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      // Ignored.
    }
  }

  /** Milliseconds to C.TIME_UNSET-aware microseconds. */
  public static long msToUs(long timeMs) {
    return C.msToUs(timeMs);
  }
}
