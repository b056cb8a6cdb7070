/*
 * Callback that receives the decoded body with the response headers, plus failure reporting.
 */
package com.bradatra.api.base.request;

import okhttp3.Headers;

public interface ApiRequestWithHeadersCallback<T> extends ApiFailureCallback {

	void onSuccess(T result, Headers headers);

}
