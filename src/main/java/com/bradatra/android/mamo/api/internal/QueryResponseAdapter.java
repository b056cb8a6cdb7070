/*
 * Splits a query reply into its data and errors members and stores them on a new QueryResponse.
 */
package com.bradatra.android.mamo.api.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.bradatra.android.mamo.api.model.QueryData;
import com.bradatra.android.mamo.api.model.QueryResponse;

import java.lang.reflect.Type;

public class QueryResponseAdapter implements JsonDeserializer<QueryResponse> {

    private static final String DATA_NAME = "data";
    private static final String ERRORS_NAME = "errors";

    @Override
    public QueryResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement data = jsonObject.get(DATA_NAME);
        JsonElement errors = jsonObject.get(ERRORS_NAME);

        QueryResponse result = new QueryResponse();
        // A missing data member deserializes to null, so queryData can be null while an error is
        // set.
        result.setQueryData(context.deserialize(data, QueryData.class));

        if (errors != null) {
            // Errors keep their raw JSON text: an errors array is stored as its JSON string, not
            // as objects. An absent one leaves the error unset.
            result.setError(errors.toString());
        }

        return result;
    }
}
