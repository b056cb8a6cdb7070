/*
 * Writes a Playable according to its kind, so the JSON holds the fields of the concrete subclass
 * rather than only those of the Playable type.
 */
package com.bradatra.android.mamo.api.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.ChannelPlayable;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.PlayableKind;
import com.bradatra.android.mamo.api.model.VodPlayable;

import java.lang.reflect.Type;

public class PlayableSerializer implements JsonSerializer<Playable> {

    @Override
    public JsonElement serialize(Playable playable, Type typeOfSrc, JsonSerializationContext context) {
        if (playable != null) {
            Class<? extends Playable> clazz;

            // Passing the concrete class to context.serialize keeps the call from returning to
            // this serializer. A kind outside the three, or a null playable, gives null, which
            // Gson writes as JSON null.
            if (playable.getKind() == PlayableKind.CHANNEL) {
                clazz = ChannelPlayable.class;
            } else if (playable.getKind() == PlayableKind.BROADCAST) {
                clazz = BroadcastPlayable.class;
            } else if (playable.getKind() == PlayableKind.VOD) {
                clazz = VodPlayable.class;
            } else {
                return null;
            }
            return context.serialize(playable, clazz);
        } else {
            return null;
        }
    }
}
