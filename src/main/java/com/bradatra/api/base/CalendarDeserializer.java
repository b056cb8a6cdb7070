package com.bradatra.api.base;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.p;
import com.google.a.q;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * One class both reads and writes Calendar values in DATE_FORMAT.
 */
public class CalendarDeserializer implements k<Calendar>,
        s<Calendar> {

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String TIMEZONE_ID = "GMT";

    /**
     * One formatter is shared by both directions; after the first serialize call it also keeps the
     * GMT zone.
     */
    private SimpleDateFormat mSimpleDateFormat =
            new SimpleDateFormat(DATE_FORMAT);

    @Override
    public Calendar deserialize(
            l json, Type typeOfT, j context)
            throws p {

        try {
            Calendar calendar = Calendar.getInstance();
            // The trailing Z in the pattern reads the offset from the text, so the parsed instant
            // does not depend on the formatter's zone.
            calendar.setTime(mSimpleDateFormat.parse(json.b()));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable text gives a null Calendar instead of an exception.
        return null;
    }

    @Override
    public l serialize(Calendar src, Type typeOfSrc, r context) {
        // Output is always written in GMT, so the offset printed is +0000.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(TIMEZONE_ID));
        String dateFormatAsString = mSimpleDateFormat.format(src.getTime());
        return new q(dateFormatAsString);
    }
}
