/*
 * Converts Calendar values to and from JSON strings in the "yyyy-MM-dd'T'HH:mm:ssZ" pattern. One
 * SimpleDateFormat per instance serves both directions.
 */
package com.bradatra.api.base;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarDeserializer implements JsonDeserializer<Calendar>,
        JsonSerializer<Calendar> {

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String TIMEZONE_ID = "GMT";

    /**
     * Serialize sets this formatter's time zone to GMT, and that setting stays in place for every
     * later call on this instance.
     */
    private SimpleDateFormat mSimpleDateFormat =
            new SimpleDateFormat(DATE_FORMAT);

    @Override
    public Calendar deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        try {
            Calendar calendar = Calendar.getInstance();
            // The trailing Z in the pattern reads the numeric offset from the text, so the parsed
            // instant does not depend on the formatter's zone. The Calendar from getInstance keeps
            // the default zone and is set to that instant.
            calendar.setTime(mSimpleDateFormat.parse(json.getAsString()));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that fails to parse gives null here instead of an exception.
        return null;
    }

    @Override
    public JsonElement serialize(Calendar src, Type typeOfSrc, JsonSerializationContext context) {
        // The zone is set before each format, so output always uses GMT and the offset is written
        // as +0000.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(TIMEZONE_ID));
        String dateFormatAsString = mSimpleDateFormat.format(src.getTime());
        return new JsonPrimitive(dateFormatAsString);
    }
}
