package com.bradatra.api.base;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradatra.api.utils.Extra;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class GsonFactory {
    private GsonFactory() {
    }

    public static Gson getDefaultGson() {
        // Calendar and GregorianCalendar each get their own CalendarDeserializer, so they share no
        // formatter. The anonymous TypeToken subclass keeps the List<Extra> type argument, which erasure
        // would otherwise drop.
        return new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarDeserializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarDeserializer())
                .registerTypeAdapter(new TypeToken<List<Extra>>() {
                }.getType(), new ExtrasTypeAdapter())
                .create();
    }
}
