/*
 * Gson shape of a whole query reply: the top-level data object becomes queryData, and error is
 * matched by its own field name.
 */
package com.bradatra.android.mamo.api.model;

import com.google.gson.annotations.SerializedName;

public class QueryResponse {
    String error;

    @SerializedName("data")
    QueryData queryData;


    public QueryResponse() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public QueryData getQueryData() {
        return queryData;
    }

    public void setQueryData(QueryData queryData) {
        this.queryData = queryData;
    }
}
