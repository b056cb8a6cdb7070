/*
 * Checks DateTimeUtils' day arithmetic around local midnight and its use of the server clock
 * offset held by TimeHelper.
 */
package com.bradatra.android.mamo.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradatra.api.utils.TimeHelper;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DateTimeUtilsTest {

    @After
    public void tearDown() {
        // TimeHelper keeps the offset between tests, so it is cleared after each one.
        TimeHelper.clearTimeDifference();
    }

    @Test
    public void relativeDayChangesAtLocalMidnight() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long midnightSeconds = TimeUnit.MILLISECONDS.toSeconds(midnight.getTimeInMillis());

        assertEquals("today", DateTimeUtils.formatRelativeDay(midnightSeconds, "yesterday", "today"));
        // One second before local midnight already counts as the day before.
        assertEquals("yesterday", DateTimeUtils.formatRelativeDay(midnightSeconds - 1, "yesterday", "today"));
        assertEquals(86399, DateTimeUtils.secondsIntoDay(86399));
        // secondsIntoDay wraps at 86400: 86399 stays as it is, and 86400 becomes 0.
        assertEquals(0, DateTimeUtils.secondsIntoDay(86400));
    }

    @Test
    public void serverTimeOffsetMovesNow() {
        long twoHours = TimeUnit.HOURS.toMillis(2);
        // Reports a server clock two hours ahead of the device.
        TimeHelper.calculateTimeDifference(System.currentTimeMillis() + twoHours);

        // The device runs two hours behind the server.
        long offset = DateTimeUtils.getServerTimeOffset();
        assertTrue(Math.abs(offset + twoHours) < 1000);
        // Server epoch seconds modulo 86400 give the second of the day counted from UTC midnight;
        // the one-second tolerance covers the clock ticking between the two reads.
        long serverSecondOfDay = TimeUnit.MILLISECONDS.toSeconds(TimeHelper.getActualTimeMillis()) % 86400;
        assertTrue(Math.abs(DateTimeUtils.secondsSinceMidnight() - serverSecondOfDay) <= 1);
    }
}
