package com.bradatra.android.vast.parse;

/**
 * Indicates that a problem occurred in parsing of VAST data.
 */
public class VastParseException extends Exception {

    private final int errorCode;

    /**
     * The code is kept in a field and also put into the exception message.
     */
    public VastParseException(final int errorCode) {
        super("Error during parsing of VAST data: " + errorCode);
        this.errorCode = errorCode;
    }

}
