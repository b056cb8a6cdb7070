/*
 * Reads a Playable by its kind field and binds the object to ChannelPlayable, BroadcastPlayable or
 * VodPlayable.
 */
package com.bradatra.android.mamo.api.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.ChannelPlayable;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.PlayableKind;
import com.bradatra.android.mamo.api.model.VodPlayable;

import java.lang.reflect.Type;

public class PlayableTypeAdapter implements JsonDeserializer<Playable> {

    private static final String KIND = "kind";

    @Override
    public Playable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // Unlike the typename adapters, there is no null check here. A missing kind throws a
        // NullPointerException, and a kind given as an object or array fails the cast.
        String kindValue = ((JsonPrimitive) jsonObject.get(KIND)).getAsString();

        Class<? extends Playable> clazz;

        // Compared with each constant's toString() text, case-sensitive; a value matching none of
        // the three reads as a null Playable.
        if (PlayableKind.CHANNEL.toString().equals(kindValue)) {
            clazz = ChannelPlayable.class;
        } else if (PlayableKind.BROADCAST.toString().equals(kindValue)) {
            clazz = BroadcastPlayable.class;
        } else if (PlayableKind.VOD.toString().equals(kindValue)) {
            clazz = VodPlayable.class;
        } else {
            return null;
        }

        return context.deserialize(jsonObject, clazz);
    }
}
