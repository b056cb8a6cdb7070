package com.bradatra.android.mamo.api.internal;

import com.google.a.f_2;
import com.google.a.g;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.QueryResponse;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.api.base.CalendarDeserializer;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gson factory for Mamo app models.
 */
public class MamoGsonFactory {
    /**
     * Only the static factory method is meant to be used, so no instances are created.
     */
    private MamoGsonFactory() {
    }

    /**
     * Builds a new instance on every call. Playable has two entries: PlayableTypeAdapter reads it
     * and PlayableSerializer writes it. Calendar and GregorianCalendar each get their own entry.
     */
    public static f_2 getDefaultGson() {
        return new g()
                .a(Calendar.class, new CalendarDeserializer())
                .a(GregorianCalendar.class, new CalendarDeserializer())
                .a(ViewableInterface.class, new ViewableInterfaceAdapter())
                .a(OfferInterfaceType.class, new OfferInterfaceTypeAdapter())
                .a(Playable.class, new PlayableTypeAdapter())
                .a(Playable.class, new PlayableSerializer())
                .a(QueryResponse.class, new QueryResponseAdapter())
                .a();
    }
}
