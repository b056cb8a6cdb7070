package com.bradatra.android.mamo.api.internal;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.google.a.q;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.ChannelPlayable;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.PlayableKind;
import com.bradatra.android.mamo.api.model.VodPlayable;

import java.lang.reflect.Type;

/**
 * Matches the "kind" value against the toString() of each PlayableKind, so the JSON value must
 * equal one of those strings exactly.
 */
public class PlayableTypeAdapter implements k<Playable> {

    private static final String KIND = "kind";

    @Override
    public Playable deserialize(l json, Type typeOfT, j context) throws p {
        o jsonObject = json.k();
        // The object is expected to always carry a "kind" value. This adapter has no branch for
        // its absence.
        String kindValue = ((q) jsonObject.b(KIND)).b();

        Class<? extends Playable> clazz;

        if (PlayableKind.CHANNEL.toString().equals(kindValue)) {
            clazz = ChannelPlayable.class;
        } else if (PlayableKind.BROADCAST.toString().equals(kindValue)) {
            clazz = BroadcastPlayable.class;
        } else if (PlayableKind.VOD.toString().equals(kindValue)) {
            clazz = VodPlayable.class;
        } else {
            clazz = null;
        }

        return context.a(jsonObject, clazz);
    }
}
