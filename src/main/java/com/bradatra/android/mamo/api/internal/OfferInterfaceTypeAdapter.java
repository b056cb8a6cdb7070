/*
 * Reads an OfferInterfaceType by looking at its __typename field and binding the object to the
 * concrete class named there.
 */
package com.bradatra.android.mamo.api.internal;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.bradatra.android.mamo.api.model.BuyType;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.RentType;

import java.lang.reflect.Type;

public class OfferInterfaceTypeAdapter implements JsonDeserializer<OfferInterfaceType> {

    private static final String TYPE_NAME = "__typename";

    @Override
    public OfferInterfaceType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // A missing field gives null, and the whole offer then reads as null. A field present as
        // an object or array fails the cast and throws.
        JsonPrimitive kind = (JsonPrimitive) jsonObject.get(TYPE_NAME);

        if (kind == null) {
            return null;
        } else {
            String kindValue = kind.getAsString();
            Class<? extends OfferInterfaceType> type;

            // Matched against the simple class name, exact and case-sensitive: RentType selects
            // RentType, while renttype falls to the fallback below.
            if (RentType.class.getSimpleName().equals(kindValue)) {
                type = RentType.class;
            } else if (BuyType.class.getSimpleName().equals(kindValue)) {
                type = BuyType.class;
            } else {
                // Any other typename is read as a plain offer by a Gson without this adapter, as
                // the interface type itself would come back here.
                return new Gson().fromJson(jsonObject, OfferInterfaceType.class);
            }

            // The concrete class is not among the types MamoGsonFactory registers, so this binds
            // it field by field and does not come back to this adapter.
            return context.deserialize(jsonObject, type);
        }
    }
}
