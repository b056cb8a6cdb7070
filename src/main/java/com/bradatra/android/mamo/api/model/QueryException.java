/*
 * Unchecked exception that carries a separate error string; the one-argument form also uses that
 * string as the message.
 */
package com.bradatra.android.mamo.api.model;

public class QueryException extends RuntimeException {
    final String error;

    public QueryException(String error) {
        super(error);
        this.error = error;
    }

    public QueryException(String message, String error) {
        super(message);
        this.error = error;
    }
}
