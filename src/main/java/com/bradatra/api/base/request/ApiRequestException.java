/*
 * Wraps an API call failure in one checked exception that carries an error code, the request and,
 * for HTTP errors, the Retrofit response. The code is the HTTP status when a response exists,
 * NETWORK_ERROR for an IOException cause and GENERAL_ERROR for any other cause. Error bodies are
 * read only when first asked for, and the result is cached in fields.
 */
package com.bradatra.api.base.request;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bradatra.api.base.request.model.ApiErrorResponse;

import okhttp3.Headers;
import okhttp3.Request;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiRequestException extends Exception {

	public static final int BAD_REQUEST = 400;

	public static final int UNAUTHORIZED = 401;

	public static final int NOT_FOUND = 404;

	public static final int USERNAME_IN_CONFLICT = 409;

	public static final int INTERNAL_SERVER_ERROR = 500;

	public static final int NETWORK_ERROR = -2;

	public static final int GENERAL_ERROR = -1;

	public static final int LOGIN_FAILED = -3;

	private final int mErrorCode;

	private final Request mRequest;

	private final Response mResponse;

	private ApiErrorResponse mApiErrorResponse;

	private String mErrorResponseBody;

	ApiRequestException(Request request, Throwable cause) {
		super(cause);
		mRequest = request;
		mResponse = null;
		// A timeout or a lost connection surfaces as an IOException, so it maps to -2; any other
		// throwable maps to -1.
		mErrorCode = (cause instanceof IOException) ? NETWORK_ERROR : GENERAL_ERROR;
	}

	ApiRequestException(Request request, Response response) {
		super("Response code: " + response.code());
		mRequest = request;
		mResponse = response;
		mErrorCode = response.code();
	}

	public ApiRequestException(Throwable cause) {
		super(cause);
		// An HttpException, which Retrofit's Rx adapter raises for non-2xx responses, carries the
		// response, so the status and the request are taken from it.
		if (cause instanceof HttpException) {
			mResponse = ((HttpException) cause).response();
			mErrorCode = mResponse.code();
			mRequest = mResponse.raw().request();
		} else {
			mErrorCode = (cause instanceof IOException) ? NETWORK_ERROR : GENERAL_ERROR;
			mRequest = null;
			mResponse = null;
		}
	}


	public ApiErrorResponse getApiErrorResponse() {
		// Parses the error body as JSON only while nothing is cached; it stays null when there is
		// no response or body, or when reading or parsing fails, and that failure is only printed.
		if (mApiErrorResponse == null && mResponse != null && mResponse.errorBody() != null) {
			Gson gson = new Gson();
			try {
				mApiErrorResponse = gson.fromJson(mResponse.errorBody().string(), ApiErrorResponse
						.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mApiErrorResponse;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorResponseBody() {
		if (mErrorResponseBody == null && mResponse != null && mResponse.errorBody() != null) {
			try {
				mErrorResponseBody = mResponse.errorBody().string();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mErrorResponseBody;
	}

	public Headers getHeaders() {
		// Null for network and general failures, which have no response.
		return (mResponse != null) ? mResponse.headers() : null;
	}

	public Request getRequest() {
		return mRequest;
	}

	public String getUrl() {
		return mRequest.url().toString();
	}

	@Override
	public String toString() {
		return "ApiRequestException{" +
				"mRequest=" + mRequest +
				", mErrorCode=" + mErrorCode +
				", cause=" + getCause() +
				'}';
	}

}
