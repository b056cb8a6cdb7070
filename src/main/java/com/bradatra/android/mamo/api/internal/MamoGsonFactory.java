/*
 * Builds the Gson that reads and writes the Mamo models, adding calendar parsing, type-field
 * dispatch for interface types and query-response unwrapping.
 */
package com.bradatra.android.mamo.api.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
    private MamoGsonFactory() {
    }

    public static Gson getDefaultGson() {
        // A fresh Gson is built on every call. Calendar and GregorianCalendar each need their own
        // registration because registerTypeAdapter matches the exact type. Playable gets two
        // registrations, one for reading and one for writing.
        return new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarDeserializer())
                .registerTypeAdapter(GregorianCalendar.class, new CalendarDeserializer())
                .registerTypeAdapter(ViewableInterface.class, new ViewableInterfaceAdapter())
                .registerTypeAdapter(OfferInterfaceType.class, new OfferInterfaceTypeAdapter())
                .registerTypeAdapter(Playable.class, new PlayableTypeAdapter())
                .registerTypeAdapter(Playable.class, new PlayableSerializer())
                .registerTypeAdapter(QueryResponse.class, new QueryResponseAdapter())
                .create();
    }
}
