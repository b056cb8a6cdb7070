/*
 * Model of the API's error body. Lombok's @Getter adds getError and the nested getters, and
 * @ToString adds a readable text form.
 */
package com.bradatra.api.base.request.model;

import lombok.Getter;
import lombok.ToString;

/**
 * Error body of the API: {"error": {"code": 552, "user_message": "…"}}.
 */
@Getter
@ToString
public class ApiErrorResponse {

	ErrorData error;

	/**
	 * The user message of the error, or null when the body has no error object.
	 */
	public String getUserMessage() {
		return error != null ? error.user_message : null;
	}

	@Getter
	@ToString
	public static class ErrorData {
		/**
		 * An Integer rather than an int, so a missing code reads as null instead of 0.
		 */
		Integer code;
		String user_message;
	}
}
