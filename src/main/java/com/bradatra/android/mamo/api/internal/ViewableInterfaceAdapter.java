/*
 * Reads a ViewableInterface by its __typename field and binds the object to one of seven concrete
 * types. These are ViewLink, CollectionLink, Program, Movie, Channel, Show and Episode. Any other
 * or missing typename reads as null.
 */
package com.bradatra.android.mamo.api.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.CollectionLink;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.ViewLink;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.lang.reflect.Type;

public class ViewableInterfaceAdapter implements JsonDeserializer<ViewableInterface> {

    private static final String TYPE_NAME = "__typename";

    @Override
    public ViewableInterface deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON value that is not an object, such as a bare string, throws here before the
        // typename is read.
        JsonObject jsonObject = json.getAsJsonObject();
        // A typename present as an object or array fails this cast and throws, while a missing one
        // gives null.
        JsonPrimitive kind = (JsonPrimitive) jsonObject.get(TYPE_NAME);

        if (kind == null) {
            return null;
        } else {
            String kindValue = kind.getAsString();

            // The names are distinct, so the order of the checks does not matter. A typename that
            // matches none leaves type null, and the result is null as for a missing "__typename".
            Class<? extends ViewableInterface> type = null;

            // Each test compares the simple class name exactly: Movie selects Movie, while movie
            // matches nothing.
            if (ViewLink.class.getSimpleName().equals(kindValue)) {
                type = ViewLink.class;

            } else if (CollectionLink.class.getSimpleName().equals(kindValue)) {
                type = CollectionLink.class;

            } else if (Program.class.getSimpleName().equals(kindValue)) {
                type = Program.class;

            } else if (Movie.class.getSimpleName().equals(kindValue)) {
                type = Movie.class;

            } else if (Channel.class.getSimpleName().equals(kindValue)) {
                type = Channel.class;

            } else if (Show.class.getSimpleName().equals(kindValue)) {
                type = Show.class;

            } else if (Episode.class.getSimpleName().equals(kindValue)) {
                type = Episode.class;

            }

            if (type == null) {
                return null;
            }
            // The concrete class is not among the types MamoGsonFactory registers, so its fields
            // are bound directly and this adapter is not reentered for the object itself. Nested
            // ViewableInterface fields would still come back here.
            return context.deserialize(jsonObject, type);
        }
    }
}
