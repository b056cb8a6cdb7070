package com.bradatra.android.mamo.api.internal;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.bradatra.android.mamo.api.model.QueryData;
import com.bradatra.android.mamo.api.model.QueryResponse;

import java.lang.reflect.Type;

/**
 * Splits a response into "data", read as QueryData, and "errors", which is kept only as its raw
 * JSON text.
 */
public class QueryResponseAdapter implements k<QueryResponse> {

    private static final String DATA_NAME = "data";
    private static final String ERRORS_NAME = "errors";

    @Override
    public QueryResponse deserialize(l json, Type typeOfT, j context) throws p {
        o jsonObject = json.k();
        l data = jsonObject.b(DATA_NAME);
        l errors = jsonObject.b(ERRORS_NAME);

        QueryResponse result = new QueryResponse();
        result.setQueryData(context.a(data, QueryData.class));

        // The error stays unset when there is no "errors" key. Data is read even when errors are
        // present.
        if (errors != null) {
            result.setError(errors.toString());
        }

        return result;
    }
}
