package com.bradatra.api.base;

import com.google.a.c.a_2;
import com.google.a.f_2;
import com.google.a.g;
import com.bradatra.api.utils.Extra;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class GsonFactory {
    private GsonFactory() {
    }

    public static f_2 getDefaultGson() {
        // Calendar and GregorianCalendar each get their own CalendarDeserializer, so they share no
        // formatter. The anonymous a_2 subclass keeps the List<Extra> type argument, which erasure
        // would otherwise drop.
        return new g()
                .a(Calendar.class, new CalendarDeserializer())
                .a(GregorianCalendar.class, new CalendarDeserializer())
                .a(new a_2<List<Extra>>() {
                }.getType(), new ExtrasTypeAdapter())
                .a();
    }
}
