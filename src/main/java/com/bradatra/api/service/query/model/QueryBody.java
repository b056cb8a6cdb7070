/*
 * Request body holding a required query string, plus optional variables and an operation name.
 */
package com.bradatra.api.service.query.model;

import java.util.Map;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@ToString
@Getter
public class QueryBody {

    @NonNull
    private String query;

    /**
     * The one-argument constructor leaves both this field and operationName null.
     */
    private Map<String, Object> variables;
    private String operationName;

    public QueryBody(@NonNull String query) {
        this.query = query;
    }

    public QueryBody(@NonNull String query, Map<String, Object> variables, String operationName) {
        this.query = query;
        this.variables = variables;
        this.operationName = operationName;
    }
}
