/*
 * Declares how a call runs. execute blocks and either returns the result or throws. The enqueue
 * variants run the call asynchronously with no callback, one combined callback, a headers
 * callback, or separate success and failure callbacks.
 */
package com.bradatra.api.base.request;

/**
 * A call to the API that runs once, synchronously or enqueued, and can be cancelled or cloned.
 */
public interface ApiRequest<T> extends Cloneable {

	void cancel();

	ApiRequest<T> clone();

	ApiRequest<T> enqueue();

	ApiRequest<T> enqueue(ApiRequestCallback<T> callback);

	ApiRequest<T> enqueue(ApiRequestWithHeadersCallback<T> callback);

	ApiRequest<T> enqueue(ApiSuccessCallback<T> successCallback, ApiFailureCallback failureCallback);

	T execute() throws ApiRequestException;

	boolean isCanceled();
}
